/*
 * Shows one week's to-do list in a RecyclerView and forwards user actions to a
 * WeekTodoListPresenter built for that week. The week comes from the arguments on first creation
 * and, along with the list-init flag and the last swiped row, survives recreation through
 * android-state. Checkbox changes and swipes to delete are pushed into the presenter's
 * updateItemAction and deleteItemAction, and the presenter answers through showTodoList, showError
 * and moveToEnd.
 */
package com.beldelor.hellobelly.view.belly.main.todo.week

import android.os.Bundle
import android.util.Pair
import android.view.LayoutInflater
import android.view.ViewGroup
import android.view.animation.AnimationUtils
import android.widget.Toast
import androidx.core.view.ViewCompat
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.beldelor.hellobelly.R
import com.beldelor.hellobelly.core.di.components.FragmentComponent
import com.beldelor.hellobelly.data.models.belly.todo.BellyTodoItem
import com.beldelor.hellobelly.databinding.FragmentBellyTodoListWeekBinding
import com.beldelor.hellobelly.extensions.setVisible
import com.beldelor.hellobelly.utils.recyclerview.StartEndOffsetItemDecorator
import com.beldelor.hellobelly.view.base.mvp.MvpFragment
import com.beldelor.hellobelly.view.belly.main.IMainSubScreenView
import com.beldelor.hellobelly.views.belly.SwipeToDeleteCallback
import com.beldelor.hellobelly.views.belly.adapters.viewholders.ISwipeDeleteHolder
import com.evernote.android.state.State
import io.realm.RealmResults

class WeekTodoListFragment : MvpFragment<FragmentBellyTodoListWeekBinding, IWeekTodoListView, WeekTodoListPresenter>(),
    IWeekTodoListView, IMainSubScreenView, WeekTodoAdapter.ITodoItemCallback {

    @State
    var week = 0
    @State
    var isListInit = false
    @State
    var deletePosition = 0

    private lateinit var adapter: WeekTodoAdapter
    private var linearLayoutManager: LinearLayoutManager? = null
    private var offset16dp: Int = 0
    private var offset122dp: Int = 0

    override val mvpView: WeekTodoListFragment = this

    override val bindingInflater: (LayoutInflater, ViewGroup?, Boolean) -> FragmentBellyTodoListWeekBinding =
        FragmentBellyTodoListWeekBinding::inflate

    override val presenterCode: Int get() {
        return "belly::todo_$week".hashCode()
    }

    override fun initArgs(arguments: Bundle?) {
        if (arguments != null) {
            // A missing key falls back to week 1; with no arguments at all, week keeps its current
            // value.
            week = arguments.getInt(ARG_WEEK, 1)
        }
    }

    override fun initComponent(component: FragmentComponent) {
        component.injectWeekTodoListFragment(this)
    }

    override fun initViews() {
        ViewCompat.setNestedScrollingEnabled(binding.rvTodoList, false)

        offset16dp = resources.getDimensionPixelOffset(R.dimen.c16dp)
        offset122dp = resources.getDimensionPixelOffset(R.dimen.c156dp)

        linearLayoutManager = LinearLayoutManager(context)
        adapter = WeekTodoAdapter(binding.rvTodoList.context, this)
        binding.rvTodoList.layoutManager = linearLayoutManager
        binding.rvTodoList.layoutAnimation = AnimationUtils.loadLayoutAnimation(binding.rvTodoList.context, R.anim.linear_layout_animation_from_bottom)
        binding.rvTodoList.itemAnimator = DefaultItemAnimator()
        binding.rvTodoList.addItemDecoration(StartEndOffsetItemDecorator(offset16dp, offset122dp))
        binding.rvTodoList.adapter = adapter
        binding.rvTodoList.setHasFixedSize(true)

        val swipeHandler = object : SwipeToDeleteCallback(binding.rvTodoList.context) {
            override fun onSwiped(viewHolder: RecyclerView.ViewHolder, i: Int) {
                // The header holder is not an ISwipeDeleteHolder and non-custom items refuse
                // deletion, so only custom rows reach the presenter.
                if (viewHolder is ISwipeDeleteHolder && viewHolder.canDeleteItem()) {
                    val holder = viewHolder as WeekTodoAdapter.TodoItemViewHolder
                    // Kept so showError can rebind this row; it is the adapter position with the
                    // header counted, which is what notifyItemChanged expects.
                    deletePosition = holder.listPosition
                    presenter.deleteItemAction.onNext(holder.id)
                }
            }
        }

        val touchHelper = ItemTouchHelper(swipeHandler)
        touchHelper.attachToRecyclerView(binding.rvTodoList)
    }

    override fun isScrollPositionOnTop(): Boolean {
        // True only when the header row is fully visible and the list is neither being dragged nor
        // settling.
        return linearLayoutManager?.findFirstCompletelyVisibleItemPosition() == 0
                && binding.rvTodoList.scrollState == RecyclerView.SCROLL_STATE_IDLE
    }

    override fun moveToEnd() {
        // Posted so the scroll runs after the current layout pass, once any data just applied is
        // counted in itemCount.
        binding.rvTodoList.post { binding.rvTodoList.smoothScrollToPosition(adapter.itemCount - 1) }
    }

    override fun scrollToTop() {
        binding.rvTodoList.smoothScrollToPosition(0)
    }

    override fun showError(message: String?, notifyAdapter: Boolean) {
        Toast.makeText(context, message ?: getString(R.string.general_error_response_no_status), Toast.LENGTH_SHORT).show()
        // Rebinding the row at the last swiped position redraws it in place, which brings back a
        // row that the swipe moved off screen.
        if (notifyAdapter) {
            adapter.notifyItemChanged(deletePosition)
        }
    }

    override fun showTodoList(results: RealmResults<BellyTodoItem>) {
        // The progress bar stays visible while the results are empty.
        binding.progressBar.setVisible(results.isEmpty())
        // The layout animation plays only on the first delivery; isListInit is saved state, so it
        // also stays off after recreation.
        if (!isListInit) {
            isListInit = true
            binding.rvTodoList.scheduleLayoutAnimation()
        }
        adapter.updateData(results)
    }

    override fun onItemClick(itemId: Long) {

    }

    override fun updateItemCallback(itemId: Long, completed: Boolean) {
        presenter.updateItemAction.onNext(Pair.create(itemId, completed))
    }

    override fun createPresenter(): WeekTodoListPresenter {
        // Uses whatever week holds at this point, so the week argument must be read before the
        // presenter is created.
        return WeekTodoListPresenter(week)
    }

    companion object {
        private const val ARG_WEEK = "arg::week"

        /**
         * Stores the week under ARG_WEEK, where initArgs reads it back.
         */
        fun newInstance(week: Int): WeekTodoListFragment {
            val fragment = WeekTodoListFragment()
            val args = Bundle()
            args.putInt(ARG_WEEK, week)
            fragment.arguments = args
            return fragment
        }
    }
}
