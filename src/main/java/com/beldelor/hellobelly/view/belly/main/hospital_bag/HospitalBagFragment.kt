/*
 * Shows the hospital bag checklist in a RecyclerView, forwards user actions to the presenter and
 * renders what the presenter sends back. Create, update and swipe-delete actions are pushed into
 * the presenter's action subjects, and the presenter answers through showHospitalBag, showHasPro
 * and the error methods. The text field, add button and touch frame for custom items belong to the
 * host MainActivity and are looked up in initViews. Their listeners are attached after onStart,
 * once the container has been laid out, and removed in onStop. The keyboard subscription is kept
 * in the presenter's startSubscriptions.
 */
package com.beldelor.hellobelly.view.belly.main.hospital_bag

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
import com.beldelor.hellobelly.databinding.FragmentBellyHospitalBagBinding
import com.beldelor.hellobelly.extensions.hideKeyboard
import com.beldelor.hellobelly.extensions.setVisible
import com.beldelor.hellobelly.utils.KeyboardManager
import com.beldelor.hellobelly.utils.ShareUtils
import com.beldelor.hellobelly.utils.analytics.Analytics
import com.beldelor.hellobelly.utils.content.belly.ContentLockUtils
import com.beldelor.hellobelly.utils.recyclerview.StartEndOffsetItemDecorator
import com.beldelor.hellobelly.view.base.mvp.MvpFragment
import com.beldelor.hellobelly.view.belly.main.MainActivity
import com.beldelor.hellobelly.view.general.paywalls.unlock.UnlockContentActivity
import com.beldelor.hellobelly.views.belly.SwipeToDeleteCallback
import com.beldelor.hellobelly.views.belly.adapters.viewholders.HospitalBagItemViewHolder
import com.beldelor.hellobelly.views.belly.adapters.viewholders.ISwipeDeleteHolder
import com.beldelor.hellobelly.views.belly.adapters.viewholders.ItemHeaderViewHolder
import com.evernote.android.state.State

import timber.log.Timber

/**
 * Serves as the presenter's view, as the adapter's update and share callback, and as the click
 * listener for the activity-owned touch frame and add button.
 */
class HospitalBagFragment : MvpFragment<FragmentBellyHospitalBagBinding, IHospitalBagView, HospitalBagPresenter>(), IHospitalBagView, IUpdateItemCallback, ItemHeaderViewHolder.IShareClickCallBack, View.OnClickListener {

    /**
     * Kept in saved state so the entrance layout animation runs only for the first list delivered,
     * not again after the fragment is recreated.
     */
    @State
    var isListInit = false

    /**
     * Filled by injectHospitalBagFragment in initComponent. It is read for the unlock list and the
     * share URL.
     */
    lateinit var preferences: BellyAppPreferences

    private lateinit var adapter: HospitalBagAdapter
    private lateinit var linearLayoutManager: LinearLayoutManager

    /**
     * Resolved in initViews and given to StartEndOffsetItemDecorator as the list's start and end
     * offsets.
     */
    private var offset16dp = 0
    private var offset122dp = 0

    /**
     * These views come from the host activity, so each stays null if the host is not a
     * MainActivity or the id is missing; every use below is null-safe.
     */
    private var keyboardManager: KeyboardManager? = null

    private var ivCustomItem: ImageView? = null
    private var frameTouch: View? = null
    private var editTextView: EditText? = null

    /**
     * Adapter position of the last swiped row, kept so that showErrorDelete can rebind that row if
     * the presenter reports a failed delete.
     */
    private var deletePosition = 0

    /**
     * Resolved in initViews before the add button is tinted; the text watcher switches between the
     * two.
     */
    private var colorGray = 0
    private var colorPink = 0

    companion object {
        fun newInstance(): HospitalBagFragment {
            return HospitalBagFragment()
        }
    }

    override val bindingInflater: (LayoutInflater, ViewGroup?, Boolean) -> FragmentBellyHospitalBagBinding
        get() = FragmentBellyHospitalBagBinding::inflate

    override fun initComponent(component: FragmentComponent) {
        component.injectHospitalBagFragment(this)
    }

    override val mvpView: HospitalBagFragment get() {
        return this
    }

    override fun createPresenter(): HospitalBagPresenter {
        return HospitalBagPresenter()
    }

    override val presenterCode: Int get() {
        return -1305132775
    }

    /**
     * Colors are resolved before the activity views are looked up, because the add button is
     * tinted gray and disabled at once. It stays that way until the text watcher enables it.
     */
    override fun initViews() {
        Analytics.trackEvent("hospitalbag_open")

        offset16dp = resources.getDimensionPixelOffset(R.dimen.c16dp)
        offset122dp = resources.getDimensionPixelOffset(R.dimen.c156dp)

        binding.rvHospitalBag.context.let {
            colorGray = ContextCompat.getColor(it, R.color.belly_gray23)
            colorPink = ContextCompat.getColor(it, R.color.belly_pink1)
        }

        ViewCompat.setNestedScrollingEnabled(binding.rvHospitalBag, false)

        (activity as MainActivity?)?.run {
            updateTitle(R.string.belly_nav_item_hospital_bag)
            this@HospitalBagFragment.keyboardManager = keyboardManager
            frameTouch = findViewById(R.id.frame_touch)
            editTextView = findViewById(R.id.et_add_custom_item)
            ivCustomItem = findViewById<ImageView>(R.id.iv_add_custom_item)?.apply {
                setColorFilter(colorGray, PorterDuff.Mode.SRC_IN)
                isEnabled = false
            }
        }

        linearLayoutManager = LinearLayoutManager(context)
        adapter = HospitalBagAdapter(this, this)

        binding.rvHospitalBag.run {
            layoutManager = linearLayoutManager

            layoutAnimation = AnimationUtils.loadLayoutAnimation(context, R.anim.linear_layout_animation_from_bottom)
            itemAnimator = DefaultItemAnimator()

            addItemDecoration(StartEndOffsetItemDecorator(offset16dp, offset122dp))

            adapter = this@HospitalBagFragment.adapter

            // The adapter's item changes are not allowed to change the RecyclerView's own size.
            setHasFixedSize(true)

            ItemTouchHelper(object : SwipeToDeleteCallback(this.context) {
                override fun onSwiped(viewHolder: RecyclerView.ViewHolder, direction: Int) {
                    val viewHolderItem = viewHolder as? ISwipeDeleteHolder
                    // Only holders implementing ISwipeDeleteHolder that report canDeleteItem
                    // trigger a delete. The cast below assumes such a holder is a
                    // HospitalBagItemViewHolder.
                    if (viewHolderItem != null && viewHolderItem.canDeleteItem()) {
                        (viewHolder as HospitalBagItemViewHolder).apply {
                            deletePosition = listPosition
                            // Only the item id goes to the presenter; the adapter data is not
                            // changed here.
                            presenter.deleteItemAction.onNext(viewHolder.id)
                        }
                    }
                }
            }).attachToRecyclerView(this)
        }

        // Opens the unlock screen for the same content id 7 that showHasPro checks.
        binding.frameLock.root.setOnClickListener {
            (binding.rvHospitalBag.context)?.let { context ->
                UnlockContentActivity.openScreen(context, "Hospital Bag", 7)
            }
        }

    }

    override fun showHasPro(hasPro: Boolean) {
        // Content is unlocked if pro access allows id 7 or a stored unlock for id 7 is still
        // valid. While locked, the overlay covers the list.
        val isUnlocked = ContentLockUtils.isAccessAllowed(7, hasPro) || ContentLockUtils.hasValidUnlock(preferences.getUnlockList(), 7)
        binding.frameLock.root.setVisible(!isUnlocked)
        (activity as MainActivity?)?.updateNewItem(isUnlocked)
    }

    override fun moveToLast() {
        // Posting waits until the pending adapter update is laid out, so itemCount - 1 is the
        // index of the new last row.
        binding.rvHospitalBag.post {
            binding.rvHospitalBag.smoothScrollToPosition(adapter.itemCount - 1)
        }
    }

    override fun onClick(v: View) {
        when (v.id) {
            R.id.frame_touch -> {
                activity?.hideKeyboard()
            }
            R.id.iv_add_custom_item -> {
                // The typed text is sent as is, then the field is cleared and the keyboard hidden.
                presenter.createItemAction.onNext(editTextView?.text.toString())
                editTextView?.setText(null)
                activity?.hideKeyboard()
            }
            else -> {
            }
        }
    }

    private val textWatcher = object : TextWatcher {
        override fun afterTextChanged(s: Editable?) {

        }

        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

        }

        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            val text = s?.toString()?.trim() ?: ""
            // The button is enabled only when the trimmed text is longer than three characters: "
            // abc " trims to 3 and stays disabled, while "abcd" enables it.
            val isEnabled = text.isNotEmpty() && text.length > 3
            ivCustomItem?.setColorFilter(if (isEnabled) colorPink else colorGray, PorterDuff.Mode.SRC_IN)
            ivCustomItem?.isEnabled = isEnabled
        }
    }

    override fun onClickShareButton() {
        // Sharing happens only when a hospital bag URL is stored; otherwise the tap does nothing
        // and nothing is tracked.
        if (!TextUtils.isEmpty(preferences.currentHospitalBagUrl)) {
            activity?.run {
                Analytics.trackEvent("hospitalbag_share")
                ShareUtils.shareTextWithOptionalTitle(this, preferences.currentHospitalBagUrl!!, R.string.general_share_to_family)
            }
        }
    }

    override fun showHospitalBag(items: List<Any>) {
        Timber.d("#hospital_bag showHospitalBag size: ${items.size}")
        // An empty list keeps the progress bar visible, so an empty result looks the same as
        // loading.
        binding.progressBar.setVisible(items.isEmpty())

        if (!isListInit) {
            isListInit = true
            binding.rvHospitalBag.scheduleLayoutAnimation()
        }
        adapter.updateData(items)
    }

    override fun updateItemCallback(id: Long, title: String, count: Int, isCompleted: Boolean) {
        // Wraps the edited row's fields into an Item and forwards it for saving.
        presenter.updateItemAction.onNext(Item(id, title, count, isCompleted))
    }

    /**
     * One switch for both directions, so onStart and onStop stay mirrored: null click listeners
     * and removal of the same watcher instance undo the registration.
     */
    private fun setListeners(isUnRegister: Boolean = false) {
        frameTouch?.setOnClickListener(if (isUnRegister) null else this)
        ivCustomItem?.setOnClickListener(if (isUnRegister) null else this)
        if (isUnRegister) {
            editTextView?.removeTextChangedListener(textWatcher)
        } else {
            editTextView?.addTextChangedListener(textWatcher)
        }
    }

    override fun showError(type: Int, message: String?) {
        with(binding.rvHospitalBag.context) {
            // A server message takes precedence; otherwise the type picks a string: 0 for create,
            // 1 for update, 2 for delete, and any other value for the generic error.
            if (message != null) {
                Toast.makeText(this, message, Toast.LENGTH_SHORT).show()
            } else {
                val resId = when (type) {
                    0 -> R.string.general_error_create_todo_item
                    1 -> R.string.general_error_update_todo_item
                    2 -> R.string.general_error_delete_todo_item
                    else -> R.string.general_error_response_no_status
                }
                Toast.makeText(this@HospitalBagFragment.context, resId, Toast.LENGTH_SHORT).show()
            }
        }
    }

    override fun showErrorDelete() {
        // Rebinding the swiped row brings it back into place after a failed delete.
        adapter.notifyItemChanged(deletePosition)
    }

    override fun onStart() {
        super.onStart()
        // Only changes in keyboard state pass. Emissions are dropped once the fragment is below
        // STARTED, so the views are not touched after stopping.
        keyboardManager?.run {
            presenter.startSubscriptions.add(
                    observeKeyboardVisibility()
                            .distinctUntilChanged()
                            .filter {
                                lifecycle.currentState.isAtLeast(Lifecycle.State.STARTED)
                            }
                            .subscribe({
                                (activity as MainActivity?)?.showHideNavBar(it == 1, true)
                                // The touch frame is shown only when the value is 0; a tap on it
                                // reaches onClick, which hides the keyboard.
                                frameTouch?.visibility = if (it == 0) View.VISIBLE else View.GONE
                            }, {
                                Timber.e(it, "#hospital error keyboard manager")
                            })
            )
        }

        binding.container.run {
            // listeners are attached once the container has been laid out
            post {
                // The posted block may run after onStop. This check stops listeners from being
                // re-attached after setListeners(true) has already removed them.
                if (this@HospitalBagFragment.lifecycle.currentState.isAtLeast(Lifecycle.State.STARTED)) {
                    setListeners()
                }
            }
        }
    }

    override fun onStop() {
        // Listeners are removed before super.onStop, so text changes and clicks no longer reach
        // this fragment while it is stopped.
        setListeners(true)
        super.onStop()
    }

}
