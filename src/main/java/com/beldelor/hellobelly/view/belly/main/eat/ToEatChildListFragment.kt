/*
 * Shows the child items of one parent category as a list with an alphabet fast scroller, a lock
 * overlay and a link to each item's detail screen. newInstance puts the parent id, title and icon
 * into the arguments, and initArgs copies them into @State fields. parentId then sets both the
 * presenter code and the presenter's constructor argument. initViews wires the RecyclerView,
 * adapter and fast scroller, after which the presenter pushes data in through showList and
 * showHasPro. From onStart on, keyboard visibility changes can scroll the list.
 */
package com.beldelor.hellobelly.view.belly.main.eat

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AnimationUtils
import android.widget.Toast

import androidx.core.view.ViewCompat
import androidx.lifecycle.Lifecycle
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.beldelor.hellobelly.R
import com.beldelor.hellobelly.core.di.components.FragmentComponent
import com.beldelor.hellobelly.data.models.belly.lists.BellyHelpItem
import com.beldelor.hellobelly.data.preferences.BellyAppPreferences
import com.beldelor.hellobelly.databinding.FragmentBellyEatChildListBinding
import com.beldelor.hellobelly.extensions.hideKeyboard
import com.beldelor.hellobelly.extensions.setVisible
import com.beldelor.hellobelly.utils.KeyboardManager
import com.beldelor.hellobelly.utils.analytics.Analytics
import com.beldelor.hellobelly.utils.content.belly.ContentLockUtils
import com.beldelor.hellobelly.utils.recyclerview.FastScrollUtils
import com.beldelor.hellobelly.utils.recyclerview.StartEndOffsetItemDecorator
import com.beldelor.hellobelly.view.base.mvp.MvpFragment
import com.beldelor.hellobelly.view.belly.main.IMainScreenView
import com.beldelor.hellobelly.view.belly.main.MainActivity
import com.beldelor.hellobelly.view.belly.main.eat.detail.ToEatDetailActivity
import com.beldelor.hellobelly.view.general.paywalls.unlock.UnlockContentActivity
import com.beldelor.hellobelly.views.belly.adapters.HelpChildListAdapter
import com.evernote.android.state.State

import io.realm.RealmResults

import javax.inject.Inject

import timber.log.Timber

class ToEatChildListFragment : MvpFragment<FragmentBellyEatChildListBinding, IToEatChildListView, ToEatChildListPresenter>(), IToEatChildListView,
    IMainScreenView, HelpChildListAdapter.IHelpItemCallback {

    companion object {
        /**
         * newInstance writes and initArgs reads these same keys, so the two must stay matched.
         */
        private const val ARG_PARENT_ID = "arg::parent_id"
        private const val ARG_PARENT_ICON = "arg::parent_icon"
        private const val ARG_PARENT_TITLE = "arg::parent_title"

        /**
         * Values travel in the arguments bundle rather than constructor parameters, so a fragment
         * recreated by the system still receives them.
         */
        fun newInstance(parentId: Long, title: String?, iconUrl: String?): ToEatChildListFragment {
            val fragment = ToEatChildListFragment()
            val args = Bundle()
            args.putLong(ARG_PARENT_ID, parentId)
            args.putString(ARG_PARENT_ICON, iconUrl)
            args.putString(ARG_PARENT_TITLE, title)
            fragment.arguments = args
            return fragment
        }
    }

    @State
    var parentId = 0L

    @State
    var iconUrl: String? = null

    @State
    var title: String? = null

    /**
     * Because this flag is restored with the state, a recreated fragment does not replay the
     * first-load layout animation.
     */
    @State
    var isListInit = false

    @Inject
    lateinit var preferences: BellyAppPreferences

    private var keyboardManager: KeyboardManager? = null

    private lateinit var adapter: HelpChildListAdapter

    private var linearLayoutManager: LinearLayoutManager? = null

    private var offset0dp = 0

    private var offset52dp = 0

    private var offset72dp = 0

    /**
     * The code is the hash of a string built from parentId, so parentId 7 gives the hash of
     * "belly::eat_child_7". The same parent always yields the same code.
     */
    override val presenterCode: Int
        get() {
            val result = "belly::eat_child_" + parentId
            return result.hashCode()
        }

    override val bindingInflater: (LayoutInflater, ViewGroup?, Boolean) -> FragmentBellyEatChildListBinding =
        FragmentBellyEatChildListBinding::inflate

    override val mvpView: ToEatChildListFragment = this

    override fun getNavBarViewId(): Int
        = R.id.nav_view_nutrition

    /**
     * With a null bundle the defaults remain: parentId 0 and a null icon and title. Missing keys
     * give the same values.
     */
    override fun initArgs(args: Bundle?) {
        args?.let {
            parentId = it.getLong(ARG_PARENT_ID, 0)
            iconUrl = it.getString(ARG_PARENT_ICON, null)
            title = it.getString(ARG_PARENT_TITLE, null)
        }
    }

    override fun initComponent(component: FragmentComponent) {
        component.injectToEatChildListFragment(this)
    }

    override fun initViews() {
        Analytics.trackEvent("eatornot_open_child")

        //dimens for list item offsets
        offset0dp = resources.getDimensionPixelOffset(R.dimen.c0dp)
        offset52dp = resources.getDimensionPixelOffset(R.dimen.c52dp)
        offset72dp = resources.getDimensionPixelOffset(R.dimen.c116dp)

        //init keyboard manager
        keyboardManager = (activity as MainActivity?)?.keyboardManager

        //disable nested scrolling for recyclerview and fast scroller list
        ViewCompat.setNestedScrollingEnabled(binding.rvEatChildList, false)
        ViewCompat.setNestedScrollingEnabled(binding.fastScrollerChildList.getRecyclerView(), false)

        //init adapter
        adapter = HelpChildListAdapter(binding.rvEatChildList.context, this, iconUrl, title)

        //init linear layout manager
        linearLayoutManager = LinearLayoutManager(binding.rvEatChildList.context)

        // Inside this block a bare adapter names the RecyclerView's property, so the fragment's
        // own adapter field has to be reached through this@ToEatChildListFragment.
        with(binding.rvEatChildList) {
            layoutManager = linearLayoutManager
            layoutAnimation =
                AnimationUtils.loadLayoutAnimation(binding.rvEatChildList.context, R.anim.linear_layout_animation_from_bottom)
            itemAnimator = DefaultItemAnimator()
            addItemDecoration(StartEndOffsetItemDecorator(offset0dp, offset72dp))
            // Tells RecyclerView that adapter content changes do not change the view's own size.
            setHasFixedSize(true)
            adapter = this@ToEatChildListFragment.adapter
        }

        //setting fast scroller view with linked recyclerview
        binding.fastScrollerChildList.setRecyclerView(binding.rvEatChildList)


        // Tapping the lock overlay opens the unlock screen with a source label and the same 5 that
        // showHasPro passes to its lock checks.
        binding.frameLock.root.setOnClickListener {
            UnlockContentActivity.openScreen(
                binding.frameLock.root.context,
                "Eat or Not List",
                5
            )
        }

        //hide keyboard if fragment started with keyboard active
        activity?.hideKeyboard()
    }

    /**
     * parentId must already have been read from the arguments here; otherwise the presenter is
     * built with 0.
     */
    override fun createPresenter(): ToEatChildListPresenter = ToEatChildListPresenter(parentId)

    /**
     * Returns true only when item 0 is fully visible and the list is idle, so a fling still
     * passing the top counts as false. A null layout manager compares null with 0 and gives false.
     */
    override fun isScrollPositionOnTop(): Boolean {
        return linearLayoutManager?.findFirstCompletelyVisibleItemPosition() == 0 &&
                binding.rvEatChildList.scrollState == RecyclerView.SCROLL_STATE_IDLE
    }

    override fun onStart() {
        super.onStart()

        // The subscription goes into the presenter's startSubscriptions, not into a field of the
        // fragment.
        keyboardManager?.let { keyboardManager ->
            presenter.startSubscriptions.add(
                keyboardManager.observeKeyboardVisibility()
                    .distinctUntilChanged()
                    .filter {
                        // distinctUntilChanged lets only a change reach this filter. Only the
                        // value 0 passes, and only while a layout manager exists and the lifecycle
                        // is at least STARTED.
                        it == 0 && linearLayoutManager != null &&
                                lifecycle.currentState.isAtLeast(Lifecycle.State.STARTED)
                    }
                    .subscribe(
                        {
                            // Places the item at index 1 flush with the top edge, with zero
                            // offset.
                            linearLayoutManager?.scrollToPositionWithOffset(1, 0)
                        },
                        {
                            // The error is logged only when a Timber tree is planted; otherwise it
                            // is dropped quietly.
                            if (Timber.treeCount() > 0) {
                                Timber.e(it, "#eat-child error keyboard manager")
                            }
                        }
                    )
            )
        }
    }

    override fun scrollToTop() {
        binding.rvEatChildList.smoothScrollToPosition(0)
    }

    /**
     * A null message falls back to the generic no-status error string.
     */
    override fun showError(errorMessage: String?) {
        Toast.makeText(context, errorMessage ?: getString(R.string.general_error_response_no_status), Toast.LENGTH_SHORT).show()
    }

    /**
     * The overlay is visible only when the access check fails and the stored unlock list holds no
     * valid unlock for 5. If either one allows access, the overlay is hidden.
     */
    override fun showHasPro(hasPro: Boolean) {
        binding.frameLock.root.setVisible(
            !ContentLockUtils.isAccessAllowed(5, hasPro) &&
                    !ContentLockUtils.hasValidUnlock(
                        preferences.getUnlockList(), 5
                    )
        )
    }

    /**
     * The progress bar stays visible while the results are empty and hides as soon as any item
     * arrives.
     */
    override fun showList(results: RealmResults<BellyHelpItem>) {
        //hide progress bar after list initialised
        binding.progressBar.setVisible(results.isEmpty())

        //run layout animation only on first list load
        if (!isListInit) {
            isListInit = true
            binding.rvEatChildList.scheduleLayoutAnimation()
        }

        //setting new items into adapter
        adapter.updateData(results)

        //setting new items into fast scroller
        val fastScrollItems = FastScrollUtils.getAlphabetItems(results)
        binding.fastScrollerChildList.setUpAlphabet(fastScrollItems)
        // The fast scroller is hidden when no alphabet items come out of the results.
        binding.fastScrollerChildList.visibility = if (fastScrollItems.isEmpty()) View.GONE else View.VISIBLE
    }

    /**
     * The item id goes under the extra key "extra::to_eat_item_id", which the detail screen must
     * read under that same name.
     */
    override fun onHelpItemClick(itemId: Long) {
        startActivity(
            Intent(context, ToEatDetailActivity::class.java)
                .putExtra("extra::to_eat_item_id", itemId)
        )
    }
}
