/*
 * Shows one pager page per week beside a horizontal strip of week numbers, keeps the two in step,
 * and lets the user submit a custom item through an input field and button that belong to
 * MainActivity. initViews caches those activity views and two colors, then builds both adapters
 * from the stored last week, capped at 42. Between onStart and onStop the fragment follows
 * keyboard visibility through the presenter's start subscriptions and has its click and text
 * listeners attached; onStop detaches them. The presenter reports back through showHasPro,
 * updateLastWeek and showError, and receives new items through createAction.
 */
package com.beldelor.hellobelly.view.belly.main.todo

import android.graphics.PorterDuff
import android.text.Editable
import android.text.TextWatcher
import android.util.Pair
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ImageView
import android.widget.Toast

import androidx.core.content.ContextCompat
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.Lifecycle
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.LinearSnapHelper
import androidx.viewpager2.widget.ViewPager2

import com.beldelor.hellobelly.R
import com.beldelor.hellobelly.core.di.components.FragmentComponent
import com.beldelor.hellobelly.data.preferences.BellyAppPreferences
import com.beldelor.hellobelly.databinding.FragmentBellyTodoListsBinding
import com.beldelor.hellobelly.extensions.hideKeyboard
import com.beldelor.hellobelly.extensions.setVisible
import com.beldelor.hellobelly.utils.KeyboardManager
import com.beldelor.hellobelly.utils.analytics.Analytics
import com.beldelor.hellobelly.utils.content.belly.ContentLockUtils
import com.beldelor.hellobelly.utils.recyclerview.HorizontalMarginItemDecorator
import com.beldelor.hellobelly.utils.recyclerview.HorizontalStartEndItemDecorator
import com.beldelor.hellobelly.view.base.mvp.MvpFragment
import com.beldelor.hellobelly.view.belly.main.MainActivity
import com.beldelor.hellobelly.view.belly.main.dialogs.NoRushBottomDialogFragment
import com.beldelor.hellobelly.view.general.paywalls.unlock.UnlockContentActivity
import com.beldelor.hellobelly.views.belly.adapters.WeeksAdapter
import com.evernote.android.state.State

import javax.inject.Inject

import timber.log.Timber

class TodoListFragment : MvpFragment<FragmentBellyTodoListsBinding, ITodoListView, TodoListPresenter>(),
        ITodoListView, WeeksAdapter.IWeekListener, View.OnClickListener {

    /**
     * Week shown, 1-based; it is restored as saved state, but initViewPager reassigns it from
     * preferences, and both selection handlers read its old value before overwriting it.
     */
    @State
    var selectedWeekNum: Int = 1 // start with week 1

    private lateinit var pagerAdapter: TodoWeekAdapter
    private lateinit var weeksAdapter: WeeksAdapter

    /**
     * Taken from MainActivity in initViews; while it is null, onStart subscribes to no keyboard
     * updates.
     */
    private var keyboardManager: KeyboardManager? = null

    /**
     * These three are MainActivity's views, not views of this binding, so they stay null if the
     * activity is not a MainActivity or lacks those ids.
     */
    private var frameTouch: View? = null
    private var ivCustomItem: ImageView? = null
    private var editTextView: EditText? = null

    /**
     * Resolved in initViews and used by textWatcher to tint the add button; both are 0 until then.
     */
    private var colorGray: Int = 0
    private var colorPink: Int = 0

    @Inject
    lateinit var preferences: BellyAppPreferences

    companion object {
        /**
         * Highest week the screen can open on; stored weeks above it are clamped to it.
         */
        private const val MAX_WEEK = 42

        fun newInstance(): TodoListFragment {
            return TodoListFragment()
        }
    }

    override val bindingInflater: (LayoutInflater, ViewGroup?, Boolean) -> FragmentBellyTodoListsBinding =
            FragmentBellyTodoListsBinding::inflate

    override val mvpView: TodoListFragment = this

    override fun initComponent(component: FragmentComponent) {
        component.injectTodoListFragment(this)
    }

    override fun initViews() {
        Analytics.trackEvent("checkups_open")

        colorGray = ContextCompat.getColor(binding.vpTodoLists.context, R.color.belly_gray23)
        colorPink = ContextCompat.getColor(binding.vpTodoLists.context, R.color.belly_pink1)

        (activity as MainActivity?)?.run {
            updateTitle(R.string.belly_nav_item_todo)
            this@TodoListFragment.keyboardManager = keyboardManager
            frameTouch = this.findViewById(R.id.frame_touch)
            ivCustomItem = this.findViewById(R.id.iv_add_custom_item)
            editTextView = this.findViewById(R.id.et_add_custom_item)

            // The add button starts gray and disabled until textWatcher sees enough text.
            ivCustomItem?.setColorFilter(colorGray, PorterDuff.Mode.SRC_IN)
            ivCustomItem?.isEnabled = false
        }

        initViewPager()

        binding.frameLock.root.setOnClickListener {
            UnlockContentActivity.openScreen(binding.rvWeeks.context, "Todo List", 9)
        }
    }

    private fun initViewPager() {
        // A stored week of 45 gives 42, and a stored 12 stays 12.
        selectedWeekNum = if (preferences.getLastWeekNumber() <= MAX_WEEK) {
            preferences.getLastWeekNumber()
        } else {
            MAX_WEEK
        }

        pagerAdapter = TodoWeekAdapter(this, selectedWeekNum)

        weeksAdapter = WeeksAdapter(selectedWeekNum, selectedWeekNum, this, false)

        binding.rvWeeks.layoutManager = LinearLayoutManager(binding.rvWeeks.context, LinearLayoutManager.HORIZONTAL, false)
        binding.rvWeeks.addItemDecoration(HorizontalStartEndItemDecorator(16, resources))
        binding.rvWeeks.addItemDecoration(HorizontalMarginItemDecorator(8, resources))
        binding.rvWeeks.adapter = weeksAdapter
        LinearSnapHelper().attachToRecyclerView(binding.rvWeeks)

        binding.rvWeeks.post {
            // Deferred until the strip has been laid out; at the cap of 42 it scrolls to position
            // 41 instead of 42.
            binding.rvWeeks.scrollToPosition(if (selectedWeekNum == MAX_WEEK) selectedWeekNum.dec() else selectedWeekNum)
        }

        binding.vpTodoLists.adapter = pagerAdapter
        binding.vpTodoLists.offscreenPageLimit = 1
        // Pages are 0-based while weeks are 1-based, so week 12 is page 11.
        binding.vpTodoLists.setCurrentItem(selectedWeekNum - 1, false)
        binding.vpTodoLists.registerOnPageChangeCallback(onPageChangeCallback)
    }

    override fun onStart() {
        super.onStart()

        keyboardManager?.run {
            // The filter drops values that arrive once the lifecycle is below STARTED; value 1
            // shows the nav bar, and value 0 shows the touch frame whose tap closes the keyboard.
            presenter.startSubscriptions.add(observeKeyboardVisibility()
                    .distinctUntilChanged()
                    .filter { lifecycle.currentState.isAtLeast(Lifecycle.State.STARTED) }
                    .subscribe(
                            {
                                (activity as MainActivity?)?.showHideNavBar(it == 1, true)
                                frameTouch?.visibility = if (it == 0) View.VISIBLE else View.GONE
                            },
                            {
                                // Errors are logged only when a Timber tree is planted, and an
                                // error ends this subscription.
                                if (Timber.treeCount() > 0) {
                                    Timber.e(it, "#todo error keyboard manager")
                                }
                            }
                    ))
        }

        // Listeners are attached on a later message and only if the fragment is still started, so
        // a stop that runs before the post does not leave them attached after onStop removed them.
        binding.constraintLayout.post {
            if (lifecycle.currentState.isAtLeast(Lifecycle.State.STARTED)) {
                setListeners()
            }
        }
    }

    override fun onStop() {
        // Removing the listeners before super.onStop keeps click and text events from reaching the
        // fragment while it is stopped.
        setListeners(true)

        super.onStop()
    }

    override fun onDestroyView() {
        // The callback touches binding and weeksAdapter, so it must be removed before the view
        // goes away.
        binding.vpTodoLists.unregisterOnPageChangeCallback(onPageChangeCallback)

        super.onDestroyView()
    }

    override fun onClick(view: View) {
        when (view.id) {
            R.id.frame_touch -> {
                activity?.hideKeyboard()
            }

            R.id.iv_add_custom_item -> {
                // The week sent is preferences.selectedWeek, not selectedWeekNum, paired with the
                // field text as typed.
                presenter.createAction.onNext(
                        Pair.create(preferences.selectedWeek, editTextView?.text.toString())
                )

                // Clearing the field fires textWatcher with empty text, which grays out and
                // disables the button again.
                editTextView?.text = null

                activity?.hideKeyboard()
            }
        }
    }

    override fun onWeekSelect(weekNumber: Int) {
        if (Timber.treeCount() > 0) {
            Timber.d("#todo week selected: $weekNumber")
        }

        binding.constraintLayout.post {
            // Moving forward targets the new week; moving back targets two below it, clamped at 0.
            // From 10 to 12 it scrolls to 12, from 12 to 10 it scrolls to 8, and from 2 to 1 it
            // scrolls to 0. The comparison must read selectedWeekNum before the next line
            // overwrites it.
            val lastWeek = if (selectedWeekNum < weekNumber) weekNumber else weekNumber - 2

            selectedWeekNum = weekNumber

            // Changing the page also reaches onPageChangeCallback, which by then sees
            // selectedWeekNum equal to the new week and so takes its backward branch.
            binding.vpTodoLists.setCurrentItem(weekNumber - 1, true)
            weeksAdapter.setSelectedWeek(selectedWeekNum)

            binding.rvWeeks.smoothScrollToPosition(if (lastWeek < 0) 0 else lastWeek)
        }
    }

    override fun onOurAppSelect() {
        if (Timber.treeCount() > 0) {
            Timber.d("#todo onOurAppSelect")
        }
    }

    override fun onWeekNoRush(weekNumber: Int) {
        // Shown in this fragment's child manager under the tag no-rush with a transparent dialog
        // style.
        with(NoRushBottomDialogFragment.newInstance(weekNumber, true)) {
            setStyle(DialogFragment.STYLE_NORMAL, R.style.BellyTransparentDialog)
            show(this@TodoListFragment.childFragmentManager, "no-rush")
        }
    }

    override fun showError(error: String?) {
        if (Timber.treeCount() > 0) {
            Timber.e("#todo error fetch todo, message: $error")
        }

        // A null message falls back to the generic no-status error text.
        Toast.makeText(context, error
                ?: getString(R.string.general_error_response_no_status), Toast.LENGTH_SHORT).show()
    }

    override fun showHasPro(hasPro: Boolean) {
        // Content counts as unlocked when access is allowed for this pro state or a stored unlock
        // is still valid; otherwise the lock overlay stays visible, and tapping it opens the
        // unlock screen.
        val unlocked = ContentLockUtils.isAccessAllowed(9, hasPro) ||
                ContentLockUtils.hasValidUnlock(preferences.getUnlockList(), 9)

        binding.frameLock.root.setVisible(!unlocked)

        (activity as MainActivity?)?.updateNewItem(unlocked)
    }

    override fun updateLastWeek(weekNumber: Int) {
        // Posting runs both adapter updates together on the main thread after the pager's pending
        // work.
        binding.vpTodoLists.post {
            weeksAdapter.setCurrentWeek(weekNumber)
            pagerAdapter.setOpened(weekNumber)
        }
    }

    private val textWatcher = object : TextWatcher {
        override fun afterTextChanged(editable: Editable?) {}

        override fun beforeTextChanged(sequence: CharSequence?, start: Int, count: Int, after: Int) {}

        override fun onTextChanged(sequence: CharSequence?, start: Int, before: Int, count: Int) {
            val text = sequence?.run { this.toString().trim() } ?: ""
            // At least four characters are needed after trimming: "abcd" enables the button, while
            // "abc" and " ab " do not.
            val enable = !text.isNullOrEmpty() && text.length > 3

            ivCustomItem?.setColorFilter(if (enable) colorPink else colorGray, PorterDuff.Mode.SRC_IN)
            ivCustomItem?.isEnabled = enable
        }
    }

    /**
     * With remove false this attaches the fragment as click handler and adds textWatcher; with
     * remove true it detaches both. onStart and onStop pair these calls.
     */
    private fun setListeners(remove: Boolean = false) {
        frameTouch?.setOnClickListener(if (remove) null else this)
        ivCustomItem?.setOnClickListener(if (remove) null else this)

        if (remove) {
            editTextView?.removeTextChangedListener(textWatcher)
        } else {
            editTextView?.addTextChangedListener(textWatcher)
        }
    }

    private val onPageChangeCallback = object : ViewPager2.OnPageChangeCallback() {
        override fun onPageSelected(position: Int) {
            // Position is 0-based, so page 9 is week 10. Backward moves target position - 1, which
            // is two below the new week, the same rule as in onWeekSelect.
            val newPos = position + 1
            val lastWeek = if (selectedWeekNum < newPos) newPos else position - 1

            selectedWeekNum = newPos
            weeksAdapter.setSelectedWeek(selectedWeekNum)

            binding.rvWeeks.smoothScrollToPosition(if (lastWeek < 0) 0 else lastWeek)
        }
    }

    override fun createPresenter(): TodoListPresenter {
        return TodoListPresenter()
    }

    override val presenterCode: Int get() {
        return 664183516
    }
}
