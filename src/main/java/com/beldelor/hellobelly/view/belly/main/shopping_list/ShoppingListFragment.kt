/*
 * Shows the shopping list as a RecyclerView and turns user actions into events on
 * ShoppingListPresenter's action subjects (create, update, delete). The presenter answers through
 * the IShoppingListView methods at the bottom. The entry field, add button and touch overlay
 * belong to MainActivity and are looked up in initViews. Their listeners are attached in onStart
 * and detached in onStop. While started, keyboard visibility changes toggle the activity's nav bar
 * and the touch overlay. Swipe-to-delete remembers the row position so a failed delete can redraw
 * that row.
 */
package com.beldelor.hellobelly.view.belly.main.shopping_list

import android.content.Context
import android.graphics.PorterDuff
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AnimationUtils
import android.widget.EditText
import android.widget.ImageView
import android.widget.Toast
import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat
import androidx.lifecycle.Lifecycle
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.beldelor.hellobelly.R
import com.beldelor.hellobelly.core.di.components.FragmentComponent
import com.beldelor.hellobelly.data.models.belly.lists.Item
import com.beldelor.hellobelly.data.preferences.BellyAppPreferences
import com.beldelor.hellobelly.databinding.FragmentBellyShoppingListBinding
import com.beldelor.hellobelly.extensions.hideKeyboard
import com.beldelor.hellobelly.extensions.setVisible
import com.beldelor.hellobelly.utils.KeyboardManager
import com.beldelor.hellobelly.utils.ShareUtils
import com.beldelor.hellobelly.utils.analytics.Analytics
import com.beldelor.hellobelly.utils.content.belly.ContentLockUtils
import com.beldelor.hellobelly.utils.recyclerview.StartEndOffsetItemDecorator
import com.beldelor.hellobelly.view.base.mvp.MvpFragment
import com.beldelor.hellobelly.view.belly.main.MainActivity
import com.beldelor.hellobelly.views.belly.SwipeToDeleteCallback
import com.beldelor.hellobelly.views.belly.adapters.viewholders.ISwipeDeleteHolder
import com.beldelor.hellobelly.views.belly.adapters.viewholders.ItemHeaderViewHolder
import com.beldelor.hellobelly.views.belly.adapters.viewholders.ShoppingItemViewHolder
import com.evernote.android.state.State
import javax.inject.Inject
import timber.log.Timber

class ShoppingListFragment :
    MvpFragment<FragmentBellyShoppingListBinding, IShoppingListView, ShoppingListPresenter>(),
    IShoppingListView, IUpdateItemCallback, ItemHeaderViewHolder.IShareClickCallBack, View.OnClickListener {

    /**
     * Marked for saving with instance state so that the list's layout animation is scheduled only
     * for the first list shown.
     */
    @State
    var isListInit = false

    @Inject
    lateinit var preferences: BellyAppPreferences

    private lateinit var adapter: ShoppingAdapter

    private lateinit var linearLayoutManager: LinearLayoutManager

    private var offset16dp = 0
    private var offset122dp = 0

    private var colorGray = 0
    private var colorPink = 0
    /**
     * Adapter position of the last swiped row, read by showErrorDelete to redraw that row after a
     * failed delete.
     */
    private var deletePosition = 0

    /**
     * The four views below come from MainActivity in initViews and stay null if the host activity
     * is not a MainActivity, so every use goes through safe calls.
     */
    private var keyboardManager: KeyboardManager? = null
    private var frameTouch: View? = null
    private var editTextView: EditText? = null
    private var ivCustomItem: ImageView? = null

    override val presenterCode: Int = -1996134593
    override fun createPresenter(): ShoppingListPresenter = ShoppingListPresenter()

    override val bindingInflater: (LayoutInflater, ViewGroup?, Boolean) -> FragmentBellyShoppingListBinding =
        FragmentBellyShoppingListBinding::inflate

    companion object {
        fun newInstance(): ShoppingListFragment = ShoppingListFragment()
    }

    override val mvpView = this

    override fun initComponent(component: FragmentComponent) {
        component.injectShoppingListFragment(this)
    }

    override fun initViews() {
        Analytics.trackEvent("shoppinglist_open")

        offset16dp = resources.getDimensionPixelOffset(R.dimen.c16dp)
        offset122dp = resources.getDimensionPixelOffset(R.dimen.c156dp)
        colorGray = ContextCompat.getColor(binding.rvShoppingList.context, R.color.belly_gray23)
        colorPink = ContextCompat.getColor(binding.rvShoppingList.context, R.color.belly_pink1)

        ViewCompat.setNestedScrollingEnabled(binding.rvShoppingList, false)
        (activity as MainActivity?)?.apply {
            updateTitle(R.string.belly_nav_item_shopping_list)
            this@ShoppingListFragment.keyboardManager = keyboardManager

            frameTouch = findViewById(R.id.frame_touch)
            editTextView = findViewById(R.id.et_add_custom_item)

            ivCustomItem = findViewById(R.id.iv_add_custom_item)
            // The add button starts gray and disabled, and only textWatcher enables it once the
            // trimmed text is long enough.
            ivCustomItem?.setColorFilter(colorGray, PorterDuff.Mode.SRC_IN)
            ivCustomItem?.isEnabled = false
        }

        linearLayoutManager = LinearLayoutManager(context)
        adapter = ShoppingAdapter(this, this)
        binding.rvShoppingList.apply {
            layoutManager = linearLayoutManager
            layoutAnimation = AnimationUtils.loadLayoutAnimation(
                binding.rvShoppingList.context,
                R.anim.linear_layout_animation_from_bottom
            )
            itemAnimator = DefaultItemAnimator()
            addItemDecoration(StartEndOffsetItemDecorator(offset16dp, offset122dp))
            adapter = this@ShoppingListFragment.adapter
            setHasFixedSize(true)
        }

        ViewCompat.setNestedScrollingEnabled(binding.rvShoppingList, false)
        val swipeToDeleteCallback = object : SwipeToDeleteCallback(binding.rvShoppingList.context) {
            override fun onSwiped(viewHolder: RecyclerView.ViewHolder, direction: Int) {
                // Only holders that report themselves deletable are handled, and the cast assumes
                // such a holder is a ShoppingItemViewHolder. The row is not removed here: the
                // presenter's answer (a new list or showErrorDelete) decides what the row shows
                // next.
                if (viewHolder is ISwipeDeleteHolder && viewHolder.canDeleteItem()) {
                    val holder = viewHolder as ShoppingItemViewHolder
                    deletePosition = holder.listPosition
                    presenter.deleteItemAction.onNext(holder.id)
                }
            }
        }
        val itemTouchHelper = ItemTouchHelper(swipeToDeleteCallback)
        itemTouchHelper.attachToRecyclerView(binding.rvShoppingList)
    }

    override fun onStart() {
        super.onStart()
        // The subscription goes into the presenter's startSubscriptions, and the filter drops
        // visibility events that arrive after the fragment has left the STARTED state.
        keyboardManager?.let {
            presenter.startSubscriptions.add(
                it.observeKeyboardVisibility().distinctUntilChanged()
                    // only react while the fragment is at least started
                    .filter { lifecycle.currentState.isAtLeast(Lifecycle.State.STARTED) }
                    .subscribe(
                        { state: Int ->
                            (activity as MainActivity?)?.showHideNavBar(state == 1, true)
                            frameTouch?.visibility = if (state == 0) View.VISIBLE else View.GONE
                        },
                        {
                            // Logs only when a Timber tree is planted.
                            if (Timber.treeCount() > 0) Timber.e(it, "#shopping error keyboard manager")
                        }
                    )
            )
        }

        // Attaching is deferred to after the current message, so the state is checked again.
        // Without the check a post that runs after onStop would re-add listeners that onStop
        // already removed, and the text watcher would end up attached twice on the next start.
        binding.contentLayout.post {
            if (lifecycle.currentState.isAtLeast(Lifecycle.State.STARTED)) {
                setListeners(false)
            }
        }
    }

    override fun onStop() {
        // Detaches before super.onStop, mirroring the attach in onStart so the watcher is never
        // registered twice on the activity-owned EditText.
        setListeners(true)
        super.onStop()
    }

    /**
     * Passing true clears the click listeners and removes the watcher. Passing false sets this
     * fragment as click listener and adds the watcher.
     */
    private fun setListeners(isRemove: Boolean) {
        frameTouch?.setOnClickListener(if (isRemove) null else this)
        ivCustomItem?.setOnClickListener(if (isRemove) null else this)

        if (isRemove) editTextView?.removeTextChangedListener(textWatcher)
        else editTextView?.addTextChangedListener(textWatcher)
    }

    override fun onClick(v: View) {
        when (v.id) {
            R.id.frame_touch -> {
                activity?.hideKeyboard()
            }

            R.id.iv_add_custom_item -> {
                // The untrimmed text goes to the presenter as is. The field is then cleared, which
                // fires textWatcher with empty text and sets the button back to gray and disabled.
                val itemName = editTextView?.text.toString()
                presenter.createItemAction.onNext(itemName)
                editTextView?.setText(null)
                activity?.hideKeyboard()
            }
        }
    }

    private val textWatcher = object : TextWatcher {
        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit
        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            val itemName = s?.toString()?.trim() ?: ""
            // The trimmed name must have at least four characters. For example "milk" turns the
            // button pink and enabled, while " tea " trims to "tea" and stays gray.
            val isColorPink = itemName.isNotEmpty() && itemName.length > 3

            ivCustomItem?.setColorFilter(if (isColorPink) colorPink else colorGray, PorterDuff.Mode.SRC_IN)
            ivCustomItem?.isEnabled = isColorPink
        }

        override fun afterTextChanged(s: Editable?) = Unit
    }

    override fun showError(error: Int, message: String?) {
        val context: Context = binding.rvShoppingList.context
        // A server message takes priority over the numeric code. Codes 0, 1 and 2 pick the create,
        // update and delete texts, and any other code falls back to a generic text.
        if (message != null) {
            Toast.makeText(context, message, Toast.LENGTH_SHORT).show()
            return
        }
        val resId: Int = when (error) {
            0 -> R.string.general_error_create_todo_item
            1 -> R.string.general_error_update_todo_item
            2 -> R.string.general_error_delete_todo_item
            else -> R.string.general_error_response_no_status
        }
        Toast.makeText(this.context, resId, Toast.LENGTH_SHORT).show()
    }

    /**
     * Rebinding the swiped position brings back the row that ItemTouchHelper moved aside.
     */
    override fun showErrorDelete() = adapter.notifyItemChanged(deletePosition)

    override fun showHasPro(hasPro: Boolean) {
        // Access is granted if either check passes for the same content key 8. The lock overlay is
        // shown otherwise, and MainActivity is told the result.
        val isUnlock = ContentLockUtils.isAccessAllowed(8, hasPro) ||
            ContentLockUtils.hasValidUnlock(preferences.getUnlockList(), 8)
        binding.frameLock.root.setVisible(!isUnlock)
        (activity as MainActivity?)?.updateNewItem(isUnlock)
    }

    override fun showShoppingList(items: List<Any>) {
        // The progress bar stays visible whenever the list is empty, so an empty list shows the
        // spinner rather than an empty state.
        binding.progressBar.setVisible(items.isEmpty())
        if (!isListInit) {
            isListInit = true
            binding.rvShoppingList.scheduleLayoutAnimation()
        }

        adapter.updateData(items)
    }

    /**
     * Does nothing when no share URL is stored (null or empty) or the fragment has no activity.
     */
    override fun onClickShareButton() {
        val shareUrl: String? = preferences.currentShoppingListUrl
        if (TextUtils.isEmpty(shareUrl)) {
            return
        }
        activity?.let {
            Analytics.trackEvent("shoppinglist_share")
            ShareUtils.shareTextWithOptionalTitle(
                requireActivity(),
                preferences.currentShoppingListUrl,
                R.string.general_share_to_family
            )
        }
    }

    /**
     * Rebuilds an Item from the row's current values and sends it to the presenter as an update.
     */
    override fun updateItemCallback(id: Long, name: String, rank: Int, isChecked: Boolean) {
        val item = Item(id, name, rank, isChecked)
        presenter.updateItemAction.onNext(item)
    }

    override fun moveToLast() {
        // Posted so the scroll runs after pending adapter changes are laid out. The target is the
        // last index, itemCount - 1.
        binding.rvShoppingList.post {
            binding.rvShoppingList.smoothScrollToPosition(adapter.itemCount - 1)
        }
    }
}
