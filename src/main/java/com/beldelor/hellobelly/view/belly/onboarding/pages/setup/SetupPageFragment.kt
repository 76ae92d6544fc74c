/*
 * Runs the onboarding setup page, where the user picks a pregnancy week either by snapping a
 * horizontal week list or by choosing a due date or last-period date in a dialog. Each of the
 * three paths sets `selectedWeek`, `selectedDueDate` and `selectedLastPeriodDate` together, and
 * then `updateDatesTextViews` refreshes the labels, moves both dialogs to the new dates and blurs
 * the content. The Set button sends the week and the start-of-day due date to the presenter's
 * `createUserAction`. The presenter answers through `showLoading`, `onCreatingError` and
 * `onUserCreated`, and `onUserCreated` moves the host activity to page 1. `initViews` must run
 * before any date or week callback, because it creates the dialogs, the lateinit adapter and the
 * animators that `onStart` and `onStop` later start and cancel.
 */
package com.beldelor.hellobelly.view.belly.onboarding.pages.setup

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ObjectAnimator
import android.annotation.SuppressLint
import android.app.DatePickerDialog
import android.content.DialogInterface
import android.graphics.drawable.AnimationDrawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AccelerateDecelerateInterpolator
import android.widget.Toast

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.LinearSnapHelper
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SnapHelper

import com.beldelor.hellobelly.R
import com.beldelor.hellobelly.core.di.components.FragmentComponent
import com.beldelor.hellobelly.databinding.FragmentBellyOnboardingPageSetupBinding
import com.beldelor.hellobelly.extensions.getSnapPosition
import com.beldelor.hellobelly.extensions.setVisible
import com.beldelor.hellobelly.utils.AnimationUtils
import com.beldelor.hellobelly.utils.AppDateUtils
import com.beldelor.hellobelly.utils.analytics.Analytics
import com.beldelor.hellobelly.view.base.mvp.MvpFragment
import com.beldelor.hellobelly.view.belly.onboarding.OnboardingActivity
import com.beldelor.hellobelly.view.general.splash.SplashActivity
import com.beldelor.hellobelly.views.belly.DebounceOnClickListener
import com.evernote.android.state.State

import java.util.Calendar
import java.util.Date

import jp.wasabeef.blurry.Blurry

import timber.log.Timber

/**
 * View of the setup page for `SetupPagePresenter`, which also receives week taps from
 * `WeekPickerAdapter` through `IWeekPickerListener`.
 */
class SetupPageFragment : MvpFragment<FragmentBellyOnboardingPageSetupBinding, ISetupPageView, SetupPagePresenter>(),
    ISetupPageView, WeekPickerAdapter.IWeekPickerListener {

    /**
     * The base class uses this to inflate the page layout into `binding`.
     */
    override val bindingInflater: (inflater: LayoutInflater, container: ViewGroup?, attachToRoot: Boolean) -> FragmentBellyOnboardingPageSetupBinding =
        FragmentBellyOnboardingPageSetupBinding::inflate

    companion object {

        /**
         * Serves as both the first scroll target of the week list and the week for the first womb
         * image, so the two agree on screen at start: week 16 gives
         * `belly_ic_week_picker_woman_16`.
         */
        private const val SCROLL_POSITION = 16
        /**
         * `BLUR_RADIUS` and `BLUR_SAMPLING` are passed as-is to Blurry when the content is
         * captured into `ivBlurryScreen`.
         */
        private const val BLUR_RADIUS = 15
        private const val BLUR_SAMPLING = 7

        /**
         * Passed as the duration argument to `createFrameAnimation` for the trees frame animation.
         */
        private const val ANIMATION_TREES_DURATION = 50

        fun newInstance(): SetupPageFragment {
            return SetupPageFragment()
        }

    }

    @State
    var selectedWeek = 0
        set(value) {
            if (view != null) changeImageWomanWomb(value)
            field = value
        }

    /**
     * `selectedDueDate` and `selectedLastPeriodDate` start null and must both be non-null before
     * `updateDatesTextViews` runs, because it dereferences both with `!!`.
     */
    @State
    var selectedDueDate: Date? = null

    @State
    var selectedLastPeriodDate: Date? = null

    /**
     * Each dialog is built once in `initViews`, and `updateDatesTextViews` moves it to the current
     * dates so that it reopens on the latest selection.
     */
    private var dueDatePickerDialog: DatePickerDialog? = null
    private var lastPeriodDatePickerDialog: DatePickerDialog? = null

    private lateinit var adapter: WeekPickerAdapter

    /**
     * Holds the last adapter position the snap helper reported; it stays `NO_POSITION` until the
     * first scroll event.
     */
    internal var snapPosition = RecyclerView.NO_POSITION
    private lateinit var snapHelper: SnapHelper

    private var animationDrawable: AnimationDrawable? = null
    /**
     * `animationUp` and `animationDown` start each other from their end listeners to form a
     * bobbing loop, and `bobbingActive` is the only thing that stops that chain.
     */
    internal var animationUp: ObjectAnimator? = null
    internal var animationDown: ObjectAnimator? = null
    private var bobbingActive = false

    /**
     * Posting waits until `contentLayout` has been laid out before capturing it. The capture is
     * asynchronous, so `ivBlurryScreen` receives the bitmap later; `showLoading` decides whether
     * it is visible.
     */
    private fun blurryScreen() {
        binding.contentLayout.post {
            binding.buttonSet.elevation = 0F
            Blurry.with(binding.root.context)
                .radius(BLUR_RADIUS)
                .sampling(BLUR_SAMPLING)
                .async()
                .capture(binding.contentLayout)
                .into(binding.ivBlurryScreen)
        }
    }

    /**
     * Each branch holds a range of weeks whose upper bound is exclusive. Week 12 fails `< 10` and
     * passes `< 14`, so it gets woman_13. Week 36 reaches the `< 38` branch, which also gives
     * woman_34, and week 38 or above gives the final image.
     */
    private fun changeImageWomanWomb(forWeek: Int) {
        val newWombImageRes = when {
            forWeek < 6 -> R.drawable.belly_ic_week_picker_woman_6
            forWeek < 10 -> R.drawable.belly_ic_week_picker_woman_9
            forWeek < 14 -> R.drawable.belly_ic_week_picker_woman_13
            forWeek < 17 -> R.drawable.belly_ic_week_picker_woman_16
            forWeek < 20 -> R.drawable.belly_ic_week_picker_woman_19
            forWeek < 23 -> R.drawable.belly_ic_week_picker_woman_22
            forWeek < 26 -> R.drawable.belly_ic_week_picker_woman_25
            forWeek < 29 -> R.drawable.belly_ic_week_picker_woman_28
            forWeek < 32 -> R.drawable.belly_ic_week_picker_woman_31
            forWeek < 35 -> R.drawable.belly_ic_week_picker_woman_34
            forWeek < 38 -> R.drawable.belly_ic_week_picker_woman_34
            else -> R.drawable.belly_ic_week_picker_woman_final
        }
        binding.womanWomb.setImageResource(newWombImageRes)
    }

    /**
     * The dialog opens on the selected due date (or today) plus one day, and it is limited to the
     * range from `tomorrowMillis` to `dueDateMillis`.
     */
    private fun initDueDatePickerDialog() {
        val calendar = Calendar.getInstance()
        calendar.time = selectedDueDate ?: Date()
        calendar.add(Calendar.DAY_OF_MONTH, 1) // offset
        dueDatePickerDialog = DatePickerDialog(
            binding.root.context, R.style.BellyAlertDialogTheme,
            DatePickerDialog.OnDateSetListener { _, year, month, day ->
                updateByDueDatePicker(year, month, day)
            },
            calendar.get(Calendar.YEAR),
            calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH)
        )

        dueDatePickerDialog?.apply {
            // The custom OK handler reads the picker's current year, month and day directly and
            // applies them through `updateByDueDatePicker`.
            setButton(
                DatePickerDialog.BUTTON_POSITIVE, getString(R.string.general_ok),
                DialogInterface.OnClickListener { dialog: DialogInterface, which ->
                    dueDatePickerDialog?.datePicker?.let {
                        updateByDueDatePicker(it.year, it.month, it.dayOfMonth)
                    }
                }
            )

            setButton(
                DatePickerDialog.BUTTON_NEGATIVE, getString(android.R.string.cancel),
                DialogInterface.OnClickListener { dialog: DialogInterface, which ->
                    dialog.dismiss()
                }
            )
        }


        val datePicker = dueDatePickerDialog?.datePicker

        calendar.timeInMillis = Date().time
        datePicker?.minDate = AppDateUtils.tomorrowMillis
        datePicker?.maxDate = AppDateUtils.dueDateMillis
    }

    /**
     * Works the same way as the due-date dialog, but it is limited to the range from
     * `conceptionMillis` to the start of today, so a future last-period date cannot be chosen.
     */
    private fun initLastPeriodDatePickerDialog() {
        val calendar = Calendar.getInstance()
        calendar.time = selectedLastPeriodDate ?: Date()
        calendar.add(Calendar.DAY_OF_MONTH, 1) // offset
        lastPeriodDatePickerDialog = DatePickerDialog(
            binding.root.context, R.style.BellyAlertDialogTheme,
            DatePickerDialog.OnDateSetListener { _, year, month, day ->
                updateByLastPeriodDatePicker(year, month, day)
            },
            calendar.get(Calendar.YEAR),
            calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH)
        )

        lastPeriodDatePickerDialog?.apply {
            // OK reads the picker's fields and applies them through
            // `updateByLastPeriodDatePicker`.
            setButton(
                DatePickerDialog.BUTTON_POSITIVE, getString(R.string.general_ok),
                DialogInterface.OnClickListener { dialog: DialogInterface, which ->
                    lastPeriodDatePickerDialog?.datePicker?.let {
                        updateByLastPeriodDatePicker(it.year, it.month, it.dayOfMonth)
                    }
                }
            )

            setButton(
                DatePickerDialog.BUTTON_NEGATIVE, getString(android.R.string.cancel),
                DialogInterface.OnClickListener { dialog: DialogInterface, which ->
                    dialog.dismiss()
                }
            )
        }

        val datePicker = lastPeriodDatePickerDialog?.datePicker

        calendar.timeInMillis = Date().time
        datePicker?.maxDate = AppDateUtils.todayStartMillis
        datePicker?.minDate = AppDateUtils.conceptionMillis
    }

    /**
     * `month` is 0-based, as the DatePicker gives it, and `calendar.set` leaves the current time
     * of day unchanged. `getWeekByDueDate` returns (week, last-period date). The week is assigned
     * first so its setter updates the image, and both dates are set before `updateDatesTextViews`,
     * which needs them to be non-null.
     */
    private fun updateByDueDatePicker(year: Int, month: Int, day: Int) {
        val calendar = Calendar.getInstance()
        calendar.set(year, month, day)
        val dueDate = calendar.time

        val weekAndLastPeriodDate = AppDateUtils.getWeekByDueDate(dueDate)
        selectedWeek = weekAndLastPeriodDate.first
        selectedDueDate = dueDate
        selectedLastPeriodDate = weekAndLastPeriodDate.second
        updateDatesTextViews()

        adapter.selectedWeek = selectedWeek
        // The list is scrolled to index `selectedWeek - 1`, so week 1 sits at index 0. The button
        // stays disabled when the computed week is 0.
        binding.rvWeekSelector.smoothScrollToPosition(selectedWeek - 1)
        binding.buttonSet.setEnabled(selectedWeek != 0)
    }

    /**
     * Mirrors `updateByDueDatePicker`, except that `getWeekByLastPeriodDate` returns (week, due
     * date).
     */
    private fun updateByLastPeriodDatePicker(year: Int, month: Int, day: Int) {
        val calendar = Calendar.getInstance()
        calendar.set(year, month, day)
        val lastPeriodDate = calendar.time

        val weekAndDueDate = AppDateUtils.getWeekByLastPeriodDate(lastPeriodDate)
        selectedWeek = weekAndDueDate.first
        selectedDueDate = weekAndDueDate.second
        selectedLastPeriodDate = lastPeriodDate
        updateDatesTextViews()

        adapter.selectedWeek = selectedWeek
        binding.rvWeekSelector.smoothScrollToPosition(selectedWeek - 1)
        binding.buttonSet.setEnabled(selectedWeek != 0)
    }

    /**
     * Both dialogs are re-dated first, so that choosing in one dialog also moves the other one.
     */
    @SuppressLint("SetTextI18n")
    private fun updateDatesTextViews() {
        val calendar = Calendar.getInstance()

        calendar.time = selectedDueDate!!
        dueDatePickerDialog?.updateDate(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH))

        calendar.time = selectedLastPeriodDate!!
        lastPeriodDatePickerDialog?.updateDate(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH))

        // At week 40 the label shows the "very soon" text instead of the formatted due date.
        // tvLastPeriodValue receives the last-period date.
        binding.tvDueDateValue.text = if (selectedWeek == 40) getString(R.string.belly_week_picker_activity_very_soon) else AppDateUtils.formatLongDate(selectedDueDate)
        binding.tvLastPeriodValue.text = AppDateUtils.formatLongDate(selectedLastPeriodDate)
        binding.textSet.text = getString(R.string.belly_week_picker_activity_title_set_format, selectedWeek, "\uD83D\uDC76")// baby emoji

        val weeksAndDaysSinceLastPeriod = AppDateUtils.getWeeksAndDaysSince(selectedLastPeriodDate)
        val weeksString = getString(R.string.belly_week_format, weeksAndDaysSinceLastPeriod.first)
        val daysString = resources.getQuantityString(R.plurals.belly_plural_date_time_days, weeksAndDaysSinceLastPeriod.second, weeksAndDaysSinceLastPeriod.second)

        // Example results: (5 weeks, 0 days) gives only the weeks text, (0, 3) gives only the days
        // text, and (5, 3) or (0, 0) both fall to the combined format.
        binding.tvSetText.text = when {
            weeksAndDaysSinceLastPeriod.first > 0 && weeksAndDaysSinceLastPeriod.second <= 0 -> weeksString
            weeksAndDaysSinceLastPeriod.first <= 0 && weeksAndDaysSinceLastPeriod.second > 0 -> daysString
            else -> getString(R.string.belly_set_format_text, weeksString, daysString)
        }

        binding.tvSetText.setVisible(true)

        // Switches the title, subtitle and button from their initial placeholder styling to the
        // selected styling once a date exists, and then refreshes the blurred snapshot.
        binding.textSet.setTextColor(ContextCompat.getColor(binding.root.context, R.color.belly_black2))
        binding.tvSetText.setTextColor(ContextCompat.getColor(binding.root.context, R.color.belly_gray44))
        binding.buttonSet.setBackgroundResource(R.drawable.belly_background_button_set_enabled)

        blurryScreen()
    }

    /**
     * Injects this fragment's dependencies from the fragment component.
     */
    override fun initComponent(component: FragmentComponent) {
        component.injectBellySetupPageFragment(this)
    }

    /**
     * The dialogs are created before the click listeners that show them. The adapter and snap
     * helper are created here, before any callback that uses them.
     */
    override fun initViews() {
        Analytics.trackEvent("onboarding_new_setup_open")

        initDueDatePickerDialog()
        initLastPeriodDatePickerDialog()

        // lastPeriodDateLayout opens the last-period dialog and dueDateLayout opens the due-date dialog.
        // The isShowing check stops a second tap from showing the dialog again.
        binding.lastPeriodDateLayout.setOnClickListener {
            lastPeriodDatePickerDialog?.apply {
                if (!isShowing) {
                    show()
                }
            }
        }

        binding.dueDateLayout.setOnClickListener {
            dueDatePickerDialog?.apply {
                if (!isShowing) {
                    show()
                }
            }
        }

        // Placeholder title and mode-switch texts are shown until a week is chosen.
        binding.textSet.text = getString(R.string.belly_set_week_date, "\uD83D\uDC76")
        binding.tvSwitchAppModeText.text = getString(R.string.button_switch_mode_tips_format, "\uD83D\uDC76")

        // The debounced listener switches the app mode to 1 through `SplashActivity` and closes
        // this activity.
        binding.tvSwitchAppModeText.setOnClickListener(object : DebounceOnClickListener() {
            override fun doClick(view: View) {
                SplashActivity.switchAppMode(requireContext(), 1)
                activity?.finish()
            }
        })

        // The button stays disabled until a week, date or date-picker choice sets a non-zero week.
        binding.buttonSet.setBackgroundResource(R.drawable.belly_background_button_set_disabled)
        binding.buttonSet.isEnabled = false

        // The due date is cut to the start of the day before it is sent. If `startOfDay` returns
        // null, nothing is emitted and no user is created.
        binding.buttonSet.setOnClickListener {
            val createUserAction = presenter.createUserAction

            AppDateUtils.startOfDay(selectedDueDate)?.let {
                createUserAction.onNext(selectedWeek to it)
            }
        }

        changeImageWomanWomb(SCROLL_POSITION)

        // The padding is half the list width minus half a circle on each side, so the first and
        // last circles can snap to the center. For a width of 1080 and a circle of 100, the
        // padding is 490. The work is posted because the width is 0 before layout.
        binding.rvWeekSelector.post {
            val circleSize = resources.getDimension(R.dimen.belly_week_circle_size)

            val padding = binding.rvWeekSelector.width / 2 - circleSize / 2
            binding.rvWeekSelector.setPadding(
                padding.toInt(),
                binding.rvWeekSelector.paddingTop,
                padding.toInt(),
                binding.rvWeekSelector.paddingBottom
            )
        }

        adapter = WeekPickerAdapter(binding.rvWeekSelector.context, this)
        binding.rvWeekSelector.layoutManager = LinearLayoutManager(binding.rvWeekSelector.context, LinearLayoutManager.HORIZONTAL, false)
        binding.rvWeekSelector.adapter = adapter

        // `LinearSnapHelper` brings the item nearest the center into the center after a fling or
        // drag ends.
        snapHelper = LinearSnapHelper()
        snapHelper.attachToRecyclerView(binding.rvWeekSelector)

        // Records the snap position only when it changes. The `treeCount` check skips building the
        // log string when no Timber tree is planted.
        binding.rvWeekSelector.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                val snapPosition = snapHelper.getSnapPosition(recyclerView)
                if (this@SetupPageFragment.snapPosition != snapPosition) {
                    if (Timber.treeCount() > 0) {
                        Timber.d("#snap position: $snapPosition")
                    }
                    this@SetupPageFragment.snapPosition = snapPosition
                }
            }
        })
        // This is posted after the padding runnable, so the queued order applies the padding
        // before the scroll to week 16 starts.
        binding.rvWeekSelector.post { binding.rvWeekSelector.smoothScrollToPosition(SCROLL_POSITION) }

        // The frame animation is only created here; `onStart` starts it and `onStop` stops it.
        animationDrawable = AnimationUtils.createFrameAnimation(
            binding.ivTrees.context,
            AnimationUtils.frameIdsSet7,
            ANIMATION_TREES_DURATION
        )
        binding.ivTrees.setImageDrawable(animationDrawable)

        // Posting lets `womanWomb.y` hold its laid-out position. Down moves from baseY to baseY +
        // 200, and Up moves back, each taking 1500 ms.
        binding.womanWomb.post {
            val baseY = binding.womanWomb.y
            val treeStickYDelta = 200f

            animationUp = ObjectAnimator.ofFloat(binding.womanWomb, "y", baseY + treeStickYDelta, baseY).apply {
                interpolator = AccelerateDecelerateInterpolator()
                duration = 1500
                addListener(object : AnimatorListenerAdapter() {
                    override fun onAnimationEnd(animation: Animator) {
                        if (bobbingActive) animationDown?.start()
                    }
                })
            }

            animationDown = ObjectAnimator.ofFloat(binding.womanWomb, "y", baseY, baseY + treeStickYDelta).apply {
                interpolator = AccelerateDecelerateInterpolator()
                duration = 1500
                addListener(object : AnimatorListenerAdapter() {
                    override fun onAnimationEnd(animation: Animator) {
                        if (bobbingActive) animationUp?.start()
                    }
                })
            }

            // `animationUp` is null until this runnable runs, so `onStart` cannot start the loop
            // before then, and this call starts it for that case.
            animationDown?.start()
        }
    }

    /**
     * A null message falls back to the generic error string.
     */
    override fun onCreatingError(errorMsg: String?) {
        val message = errorMsg ?: getString(R.string.general_error_response_no_status)
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show()
    }

    /**
     * The flag is set before the start so that the end listeners keep the loop running.
     */
    override fun onStart() {
        super.onStart()
        bobbingActive = true
        animationUp?.start()
        animationDrawable?.start()
    }

    /**
     * The flag is cleared before cancelling, because `cancel()` also fires `onAnimationEnd`, and
     * with the flag still set that would start the other animator again.
     */
    override fun onStop() {
        bobbingActive = false
        animationUp?.cancel()
        animationDown?.cancel()
        animationDrawable?.stop()
        super.onStop()
    }

    /**
     * The safe-cast target is nullable, so a null activity is skipped, but a host that is not an
     * `OnboardingActivity` throws a `ClassCastException`.
     */
    override fun onUserCreated(week: Int) {
        if (Timber.treeCount() > 0) {
            Timber.d("#setup onUserCreated week: $week")
        }
        Analytics.trackEventWithParam("onboarding_new_setup_finish", "week", week)
        (activity as OnboardingActivity?)?.changePage(1)
    }

    /**
     * `getWeekDateRange` returns (last-period date, due date), which is the reverse of the
     * due-date pair from the picker paths. When it returns null, all three selections stay as they
     * were, and the button state is recomputed from the previous week.
     */
    override fun onWeekSelected(week: Int) {
        if (Timber.treeCount() > 0) {
            Timber.d("#week_screen onWeekSelected: week")
        }
        AppDateUtils.getWeekDateRange(week)?.also { dateRange ->
            selectedWeek = week
            selectedLastPeriodDate = dateRange.first
            selectedDueDate = dateRange.second
            updateDatesTextViews()
            binding.rvWeekSelector.smoothScrollToPosition(selectedWeek - 1)
        }
        binding.buttonSet.isEnabled = selectedWeek != 0
    }

    /**
     * While loading, the button is disabled and the blurred snapshot and progress bar are shown;
     * hiding them re-enables the button.
     */
    override fun showLoading(show: Boolean) {
        binding.buttonSet.isEnabled = !show
        binding.ivBlurryScreen.setVisible(show)
        binding.progressBar.setVisible(show)
    }

    /**
     * The base class uses this to create the presenter, and `mvpView` hands it this fragment as
     * its view.
     */
    override fun createPresenter() = SetupPagePresenter()
    override val presenterCode: Int get() = -1462629661
    override val mvpView get() = this
}
