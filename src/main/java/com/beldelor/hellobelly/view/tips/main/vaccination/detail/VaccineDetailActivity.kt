/*
 * Shows one vaccine's details and lets the user record the date it was given, change or clear that
 * date, or add a planned date to the device calendar. The presenter is built for the vaccine id
 * read from the launch intent, and it pushes the vaccine into showVaccine. showVaccine derives
 * isDone, isOverdue and vaccinationDate and switches the matching views on or off. The date picker
 * writes vaccinationDate through onDateSet, and the confirm button and popup menu send the user's
 * choices back to the presenter's action streams. Fields marked with @State keep their values when
 * the screen is recreated, and onStop closes any open dialog or menu.
 */
package com.beldelor.hellobelly.view.tips.main.vaccination.detail

import android.app.DatePickerDialog
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.provider.CalendarContract
import android.view.LayoutInflater
import android.view.View
import android.widget.DatePicker
import android.widget.PopupMenu
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import com.beldelor.hellobelly.R
import com.beldelor.hellobelly.core.di.components.ActivityComponent
import com.beldelor.hellobelly.data.models.tips.TipsVaccine
import com.beldelor.hellobelly.data.preferences.TipsAppPreferences
import com.beldelor.hellobelly.databinding.ActivityTipsVaccineDetailBinding
import com.beldelor.hellobelly.extensions.cleanText
import com.beldelor.hellobelly.extensions.isVisible
import com.beldelor.hellobelly.extensions.loadImage
import com.beldelor.hellobelly.extensions.setInvisible
import com.beldelor.hellobelly.extensions.setNavigationBarColor
import com.beldelor.hellobelly.extensions.setVisible
import com.beldelor.hellobelly.utils.AppDateUtils
import com.beldelor.hellobelly.utils.DialogUtils
import com.beldelor.hellobelly.utils.analytics.Analytics
import com.beldelor.hellobelly.view.base.mvp.MvpActivity
import com.evernote.android.state.State
import com.google.android.material.datepicker.MaterialStyledDatePickerDialog
import java.util.Calendar
import java.util.Date
import java.util.GregorianCalendar
import javax.inject.Inject
import org.joda.time.DateTime
import timber.log.Timber

class VaccineDetailActivity :
    MvpActivity<ActivityTipsVaccineDetailBinding, IVaccineDetailView, VaccineDetailPresenter>(),
    IVaccineDetailView, DatePickerDialog.OnDateSetListener {

    override val bindingInflater: (LayoutInflater) -> ActivityTipsVaccineDetailBinding =
        ActivityTipsVaccineDetailBinding::inflate

    /**
     * Used only in showVaccine to split dateFrom into year, month and day for the picker.
     */
    private val calendar: Calendar = Calendar.getInstance()
    private var progressDialog: AlertDialog? = null
    private var datePickerDialog: MaterialStyledDatePickerDialog? = null
    private var popupMenu: PopupMenu? = null

    /**
     * Holds the date picked in the dialog, or doneAt once the vaccine is done; null means no date
     * is chosen yet. Both the confirm button and the calendar button read it.
     */
    @field:State
    var vaccinationDate: Date? = null

    /**
     * Read from the launch intent, with 0 when the extra is missing; it keys the presenter and
     * tags every analytics event.
     */
    @field:State
    var vaccineId: Long = 0

    @field:State
    var vaccineTitle: String? = null

    @field:State
    var isDone: Boolean = false

    @field:State
    var isOverdue: Boolean = false

    @Inject
    lateinit var preferences: TipsAppPreferences

    /**
     * Equal ids give equal codes, for example id 5 always hashes the string "tips::vaccine_5".
     */
    override val presenterCode: Int
        get() = "tips::vaccine_$vaccineId".hashCode()

    override fun initArgs(bundle: Bundle?) {
        // With a null bundle, vaccineId keeps its current value.
        bundle?.run {
            vaccineId = getLong(EXTRA_VACCINE_ID, 0)
        }
    }

    override fun initComponent(component: ActivityComponent) {
        component.injectVaccineDetailActivity(this)
    }

    override fun initViews(bundle: Bundle?) {
        Analytics.trackEventWithParam("tips_app_vaccine_open", "id", vaccineId)

        setNavigationBarColor(R.color.tips_transparent)

        binding.toolbarVaccine.setTitle(R.string.tips_activity_vaccine_title)
        setSupportActionBar(binding.toolbarVaccine)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        binding.toolbarVaccine.setNavigationOnClickListener { finishAfterTransition() }

        // Only sets the picker's first date; showVaccine later moves the picker to the start of
        // the vaccine window.
        val today = Calendar.getInstance()
        today.time = Date()

        datePickerDialog = MaterialStyledDatePickerDialog(
            this,
            R.style.TipsAlertDialogTheme,
            this,
            today.get(Calendar.YEAR),
            today.get(Calendar.MONTH),
            today.get(Calendar.DAY_OF_MONTH)
        )
        progressDialog = DialogUtils.createProgressDialog(this)

        binding.editVaccination.setOnClickListener {
            datePickerDialog?.show()
        }

        binding.buttonVaccinationConfirm.text = getString(R.string.tips_vaccination_confirm, "👶")
        binding.buttonVaccinationConfirm.setOnClickListener {
            // The button does two jobs. While the date input is visible it submits the chosen
            // date; otherwise its first press reveals the input.
            if (binding.inputLayoutVaccination.isVisible) {
                val selectedDate = vaccinationDate
                if (selectedDate != null) {
                    Analytics.trackEventWithParam(
                        "tips_app_vaccine_mark_is_done",
                        "id",
                        vaccineId
                    )
                    // Hands the date to the presenter stream and does not change any views here.
                    presenter.vaccinationDoneAction.onNext(selectedDate)
                } else {
                    showError(getString(R.string.tips_vaccination_error_select_date))
                }
            } else {
                // The input is revealed only when nothing is recorded yet. The calendar button is
                // hidden so that only one action shows at a time.
                if (!isDone && vaccinationDate == null) {
                    binding.inputLayoutVaccination.setVisible(true)
                    binding.buttonAddToCalendar.setVisible(false)
                }
            }
        }

        binding.buttonAddToCalendar.setOnClickListener {
            Analytics.trackEventWithParam(
                "tips_app_vaccine_add_date_to_calendar",
                "id",
                vaccineId
            )
            // The event spans the chosen day from local midnight to 23:59:59. For example, a date
            // of 3 May gives 00:00:00 to 23:59:59 on 3 May, marked as a timed event, not an
            // all-day one.
            val beginTime = DateTime(vaccinationDate).withTimeAtStartOfDay()
            val endTime = beginTime.withHourOfDay(23).withMinuteOfHour(59).withSecondOfMinute(59)
            // ACTION_EDIT on the events URI opens the calendar app's editor already filled in, and
            // the user saves the event there.
            val intent = Intent(Intent.ACTION_EDIT)
            intent.data = CalendarContract.Events.CONTENT_URI
            intent.putExtra(CalendarContract.Events.TITLE, vaccineTitle)
            intent.putExtra(CalendarContract.EXTRA_EVENT_BEGIN_TIME, beginTime.millis)
            intent.putExtra(CalendarContract.EXTRA_EVENT_END_TIME, endTime.millis)
            intent.putExtra(CalendarContract.Events.ALL_DAY, false)
            startActivity(intent)
        }

        // The menu is built once, anchored to the done status text, and reused on every tap.
        setPopupMenu(binding.tvVaccineStatusDone)
        binding.tvVaccineStatusDone.setOnClickListener {
            popupMenu?.show()
        }
    }

    private fun setPopupMenu(view: View) {
        popupMenu = PopupMenu(view.context, view)
        popupMenu?.menuInflater?.inflate(R.menu.tips_popup_menu_vaccine, popupMenu?.menu)
        popupMenu?.setOnMenuItemClickListener {
            // Changing the date brings back the input and the confirm button, so the next confirm
            // takes the input-visible branch with the newly picked date.
            if (it.itemId == R.id.action_vaccine_change) {
                Analytics.trackEventWithParam(
                    "tips_app_vaccine_change_date",
                    "id",
                    vaccineId
                )
                binding.buttonAddToCalendar.setVisible(false)
                binding.inputLayoutVaccination.setVisible(true)
                binding.buttonVaccinationConfirm.setVisible(true)
            }
            if (it.itemId == R.id.action_vaccine_not_done) {
                Analytics.trackEventWithParam(
                    "tips_app_vaccine_mark_is_not_done",
                    "id",
                    vaccineId
                )
                presenter.vaccinationNotDoneAction.onNext(Unit)
            }
            // Returning true marks every item click as handled.
            true
        }
    }

    /**
     * Clears the date and its text so that the next confirm requires a new pick; visibility of
     * views is left unchanged.
     */
    override fun clearDone() {
        isDone = false
        vaccinationDate = null
        binding.editVaccination.setText(null)
    }

    override fun onDateSet(view: DatePicker?, year: Int, month: Int, dayOfMonth: Int) {
        Timber.d("#settings: year:$year - month:$month - day:$dayOfMonth")
        // DatePicker months are zero-based, and so is GregorianCalendar, so month passes through
        // unchanged. The time falls at local midnight.
        vaccinationDate = GregorianCalendar(year, month, dayOfMonth).time
        binding.editVaccination.setText(AppDateUtils.formatDateLocalized(vaccinationDate))
    }

    override fun onStop() {
        // The dialogs and menu belong to this window, so they are closed before the screen stops.
        datePickerDialog?.dismiss()
        progressDialog?.dismiss()
        popupMenu?.dismiss()
        super.onStop()
    }

    override fun showError(message: String?) {
        // A null message falls back to a generic error string.
        val errorMessage = message ?: getString(R.string.error_response_no_status)
        Toast.makeText(this@VaccineDetailActivity, errorMessage, Toast.LENGTH_SHORT).show()
    }

    override fun showProgress(isLoading: Boolean) {
        // Shows only when not already showing and dismisses only when showing, so repeated calls
        // with the same flag do nothing.
        if (isLoading && (progressDialog == null || progressDialog?.isShowing == false)) {
            progressDialog?.show()
        }
        if (!isLoading && (progressDialog != null && progressDialog?.isShowing == true)) {
            progressDialog?.dismiss()
        }
    }

    override fun hideInputDate() {
        binding.inputLayoutVaccination.setVisible(false)
    }

    override fun showVaccine(vaccine: TipsVaccine) {
        // isOverdue needs doneAt to be null, so a vaccine is never both done and overdue. A
        // missing dateTo is checked as the current time.
        isDone = vaccine.doneAt != null
        isOverdue = vaccine.doneAt == null && AppDateUtils.isPastDate(vaccine.dateTo ?: Date())
        // When not done, any date already picked (possibly restored from state) is kept.
        if (isDone) {
            vaccinationDate = vaccine.doneAt
        }
        // Kept for the title of the calendar event.
        vaccineTitle = vaccine.title?.cleanText()
        binding.tvVaccineTitle.text = vaccine.title?.cleanText()
        binding.tvVaccineSubtitle.text = vaccine.subtitle?.cleanText()
        binding.tvVaccineDescription.text = vaccine.description?.cleanText()

        // setInvisible hides the label while keeping its place in the layout.
        binding.tvVaccineOverdue.setInvisible(!isOverdue)
        binding.tvVaccineStart.text = AppDateUtils.getStyledMonthYear(this, vaccine.dateFrom)
        binding.tvVaccineEnd.text = AppDateUtils.getStyledMonthYear(this, vaccine.dateTo)
        binding.ivVaccineIcon.loadImage(vaccine.imageUrl)

        binding.layoutVaccineInfo.setVisible(true)
        // The status block appears for done or overdue vaccines; the two flags pick which status
        // line inside it shows.
        binding.layoutVaccineStatus.setVisible(isDone || isOverdue)
        binding.buttonVaccinationConfirm.setVisible(!isDone)

        binding.tvVaccineStatusDone.setVisible(isDone)
        if (isDone) {
            // A done date still in the future is worded as planned, and a past one as done.
            binding.tvVaccineStatusDone.text =
                getString(
                    if (AppDateUtils.isBeforeNow(vaccinationDate)) R.string.tips_vaccination_done
                    else R.string.tips_vaccination_planned,
                    AppDateUtils.formatDateLocalized(vaccine.doneAt)
                )
        }

        binding.tvVaccineStatusOverdue.setVisible(isOverdue)
        if (isOverdue) {
            binding.tvVaccineStatusOverdue.text = getString(
                R.string.tips_vaccination_overdue,
                AppDateUtils.formatDateLocalized(vaccine.dateTo)
            )
        }

        // Offered only for done vaccines whose date is not before now, in other words planned
        // ones.
        binding.buttonAddToCalendar.setVisible(isDone && !AppDateUtils.isBeforeNow(vaccinationDate))

        // The picker opens at the start of the vaccine window. dateFrom is force-unwrapped, so a
        // null dateFrom throws here.
        datePickerDialog?.datePicker?.let { picker ->
            calendar.time = vaccine.dateFrom!!
            picker.updateDate(
                calendar.get(Calendar.YEAR),
                calendar.get(Calendar.MONTH),
                calendar.get(Calendar.DAY_OF_MONTH)
            )
            // The user's birth date, when present, becomes the earliest date the picker allows. An
            // unparsable date gives 0, which is the epoch.
            preferences.user?.birthAt?.let {
                picker.minDate = AppDateUtils.parseDate(it)?.time ?: 0
            }
        }
    }

    /**
     * The presenter captures vaccineId at the moment it is created.
     */
    override fun createPresenter() = VaccineDetailPresenter(vaccineId)

    override val view = this

    companion object {

        private const val EXTRA_VACCINE_ID = "extra::vaccine_id"

        /**
         * Puts the id under the same key that initArgs reads.
         */
        fun openScreen(
            context: Context,
            vaccineId: Long
        ) {
            context.startActivity(
                Intent(context, VaccineDetailActivity::class.java)
                    .putExtra(EXTRA_VACCINE_ID, vaccineId)
            )
        }
    }
}
