/*
 * Runs the settings screen, where the user edits the due date (and so the pregnancy week), the
 * baby-born flag and the content language, links or unlinks a Google or Facebook account, opens
 * Pro or the paywall, copies the user id and logs out. initViews loads values from preferences
 * into the @State fields, and user edits change only those fields and their labels until the Okay
 * button packs them into an UpdateUser for presenter.updateUserAction. The ISettingsView overrides
 * are the presenter-facing side: they update the loading state, errors, Pro status, linked
 * provider, sync work and the refreshed due date. Google sign-in comes back through
 * onActivityResult. Facebook login comes through facebookCallbackManager and the callback
 * registered in onStart and removed in onStop. Both paths end in presenter.addOAuthAction.
 */
package com.beldelor.hellobelly.view.belly.main.settings

import android.app.DatePickerDialog
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.content.res.Resources
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.widget.PopupMenu
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.app.ActivityCompat
import androidx.core.app.NotificationManagerCompat
import androidx.work.WorkManager
import com.beldelor.hellobelly.R
import com.beldelor.hellobelly.core.di.components.ActivityComponent
import com.beldelor.hellobelly.data.models.OAuthInfo
import com.beldelor.hellobelly.data.models.belly.UpdateUser
import com.beldelor.hellobelly.data.preferences.BellyAppPreferences
import com.beldelor.hellobelly.data.workers.belly.enqueueTipsSync
import com.beldelor.hellobelly.databinding.ActivityBellySettingsBinding
import com.beldelor.hellobelly.extensions.openNotificationSettings
import com.beldelor.hellobelly.extensions.setTextStyle
import com.beldelor.hellobelly.extensions.setVisible
import com.beldelor.hellobelly.utils.AppDateUtils
import com.beldelor.hellobelly.utils.DialogUtils
import com.beldelor.hellobelly.utils.analytics.Analytics
import com.beldelor.hellobelly.view.base.mvp.MvpActivity
import com.beldelor.hellobelly.view.belly.main.MainActivity
import com.beldelor.hellobelly.view.belly.onboarding.OnboardingActivity
import com.beldelor.hellobelly.view.general.paywalls.repeat.RepeatPaywallActivity
import com.beldelor.hellobelly.view.general.pro.you.YouProFragment
import com.evernote.android.state.State
import com.facebook.CallbackManager
import com.facebook.FacebookCallback
import com.facebook.FacebookException
import com.facebook.GraphRequest
import com.facebook.login.LoginManager
import com.facebook.login.LoginResult
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.android.gms.auth.api.signin.GoogleSignInOptions
import org.json.JSONException
import timber.log.Timber
import java.util.Calendar
import java.util.Date
import java.util.UUID
import javax.inject.Inject

/**
 * Settings screen
 */
class SettingsActivity : MvpActivity<ActivityBellySettingsBinding, ISettingsView, SettingsPresenter>(),
    ISettingsView {

    /**
     * GOOGLE_SIGN_IN_CODE is the request code that onActivityResult matches to find the Google
     * result. The provider strings go into OAuthInfo and analytics, and showOAuthProvider compares
     * against them to pick an icon.
     */
    companion object {
        private const val GOOGLE_SIGN_IN_CODE = 888

        const val FACEBOOK_PROVIDER = "facebook"
        const val GOOGLE_PROVIDER = "google"
    }

    /**
     * Filled by injectBellySettingsActivity in initComponent. It supplies the saved user values,
     * the token check on back press and the sync id.
     */
    @Inject
    lateinit var preferences: BellyAppPreferences

    private var clipboardManager: ClipboardManager? = null
    /**
     * Rebuilt by setDueDatePickerDialog whenever the stored birth date may have changed, so its
     * starting date follows preferences.birthAt.
     */
    private var dueDatePickerDialog: DatePickerDialog? = null
    private var popupMenu: PopupMenu? = null
    /**
     * A new dialog is created on each showLogoutDialog call. onStop cancels whichever one was
     * created last.
     */
    private var oauthLogoutDialog: AlertDialog? = null
    private var loadingDialog: AlertDialog? = null

    @State
    var isBabyBorn = false

    @State
    var selectedDueDate: Date? = null

    @State
    var selectedWeek: Int = 0

    @State
    var contentLanguage: String? = null

    @State
    var hasPro = false

    // Callback registration
    private val facebookCallbackManager = CallbackManager.Factory.create()
    /**
     * Handles Facebook login results. On success it asks the Graph API for the user's id, name and
     * email, then sends provider, access token, email and id to the presenter. A cancel or an
     * error is only logged.
     */
    private val facebookCallback = object : FacebookCallback<LoginResult> {

        override fun onSuccess(loginResult: LoginResult) {
            // Every log call is guarded by treeCount so that no message string is built when no
            // Timber tree is planted.
            if (Timber.treeCount() > 0) Timber.d("#auth facebook onSuccess, loginResult: $loginResult")

            val request = GraphRequest.newMeRequest(loginResult.accessToken) { jsonObj, response ->
                if (Timber.treeCount() > 0) Timber.d("#auth facebook onSuccess, response: $response")
                try {
                    // org.json getString throws JSONException when a key is absent, for example
                    // when no email is returned. The catch then logs it and no OAuthInfo is sent.
                    // If jsonObj is null, both values are null and OAuthInfo is sent with nulls.
                    val id = jsonObj?.getString("id")
                    val email = jsonObj?.getString("email")

                    if (Timber.treeCount() > 0) Timber.d("#auth facebook success - id: $id, email: $email")

                    presenter.addOAuthAction.onNext(OAuthInfo(
                        FACEBOOK_PROVIDER,
                        loginResult.accessToken.token,
                        email,
                        id
                    ))
                } catch (exception: JSONException) {
                    if (Timber.treeCount() > 0) Timber.e(exception, "#auth facebook onSuccess json error")
                }
            }

            // Restricts the "me" request to id, name and email. This must be set before
            // executeAsync, and the lambda above runs once the response arrives.
            val parameters = Bundle()
            parameters.putString("fields", "id,name,email")
            request.parameters = parameters

            request.executeAsync()
        }

        override fun onCancel() {
            if (Timber.treeCount() > 0) Timber.e("#auth facebook onCancel")
        }

        override fun onError(error: FacebookException) {
            if (Timber.treeCount() > 0) Timber.e(error, "#auth facebook error")
        }
    }

    override val view: SettingsActivity = this

    override val bindingInflater: (LayoutInflater) -> ActivityBellySettingsBinding =
        ActivityBellySettingsBinding::inflate

    override fun closeScreen() {
        close()
    }

    /**
     * Called after an account is unlinked. It shows both sign-in buttons again and hides the
     * sign-out row.
     */
    override fun hideLogoutButton(provider: String) {
        Analytics.trackEventWithParam("settings_oauth_remove_finish", "value", provider)
        binding.layoutButtonGoogle.setVisible(true)
        binding.layoutButtonFacebook.setVisible(true)
        binding.layoutButtonSignOut.setVisible(false)
    }

    override fun initComponent(component: ActivityComponent) {
        component.injectBellySettingsActivity(this)
    }

    /**
     * Order matters here. The preference values are copied into the state fields before setWeek,
     * which reads selectedWeek and selectedDueDate. setLanguage() runs before any Okay click, so
     * contentLanguage has a value for the !! in that handler.
     */
    override fun initViews(savedInstanceState: Bundle?) {
        Analytics.trackEvent("settings_open")

        // Setup copy to clipboard
        clipboardManager = getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager

        // Setup loading spinner dialog
        loadingDialog = DialogUtils.createProgressDialog(this)

        // Setup OAuth buttons
        val gso = GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
            .requestEmail()
            .build()

        // The client asks for the email, so the account returned in onActivityResult carries
        // account.email for OAuthInfo.
        val googleSignInClient = GoogleSignIn.getClient(this, gso)

        binding.layoutButtonGoogle.setOnClickListener {
            Analytics.trackEventWithParam("settings_oauth_add_start", "value", GOOGLE_PROVIDER)
            startActivityForResult(googleSignInClient.signInIntent,
                GOOGLE_SIGN_IN_CODE
            )
        }

        binding.layoutButtonFacebook.setOnClickListener {
            Analytics.trackEventWithParam("settings_oauth_add_start", "value", FACEBOOK_PROVIDER)
            // The login result reaches facebookCallback only through facebookCallbackManager in
            // onActivityResult, and only while the callback is registered between onStart and
            // onStop.
            LoginManager.getInstance()
                .logInWithReadPermissions(this, listOf(
                    "email"
                ))
        }

        binding.layoutButtonSignOut.setOnClickListener {
            presenter.logoutOAuthAction.onNext(Unit)
        }

        // Okay button label
        binding.tvOkay.text = getString(
            R.string.belly_okay_format, "\uD83C\uDF7C")

        // User id
        binding.tvUserId.text = preferences.userId.toString()

        // isBabyBorn
        isBabyBorn = preferences.isBabyBorn

        // Week counter
        selectedWeek = preferences.getLastWeekNumber()

        // Due date
        selectedDueDate = preferences.birthAt

        // Baby born
        binding.switchBabyBorn.isChecked = isBabyBorn

        if (Timber.treeCount() > 0) Timber.d("#settings initViews, date: $selectedDueDate")

        // Set current week
        setWeek(selectedWeek, preferences.conceivedDate, selectedDueDate)

        // Set current language
        popupMenu = PopupMenu(binding.tvCurrentLanguage.context, binding.tvCurrentLanguage)
            .apply {
                // Menu titles are the display names from belly_languages. A selected title is
                // mapped by its position to a code in setLanguage(lang).
                val languages = resources.getStringArray(R.array.belly_languages)

                languages.forEach {
                    menu.add(it)
                }

                setOnMenuItemClickListener {
                    setLanguage(it.title.toString())
                    return@setOnMenuItemClickListener true
                }
            }

        // Set up date picker
        setDueDatePickerDialog()

        setLanguage()

        binding.layoutPro.setVisible(true)
        binding.viewStrokeLayoutPro.setVisible(true)

        binding.layoutDueDate.setOnClickListener {
            dueDatePickerDialog?.show()
        }

        // The mom and dad choices only swap the styling of the two labels. Nothing is stored or
        // sent.
        binding.tvSetupMom.setOnClickListener {
            setTextStyle(binding.tvSetupDad, false)
            setTextStyle(binding.tvSetupMom, true)
        }

        binding.tvSetupDad.setOnClickListener {
            setTextStyle(binding.tvSetupDad, true)
            setTextStyle(binding.tvSetupMom, false)
        }

        binding.layoutPro.setOnClickListener {
            // hasPro stays false until showHasPro reports true, so until then this opens the
            // paywall.
            if (hasPro) {
                YouProFragment.openScreen(supportFragmentManager)
            } else {
                RepeatPaywallActivity.openScreen(this, "Settings")
            }
        }

        binding.layoutLanguage.setOnClickListener {
            popupMenu?.show()
        }

        binding.layoutUserId.setOnClickListener {
            // Copies the same user id string that tvUserId shows.
            val clip = ClipData.newPlainText("user_id", preferences.userId.toString())
            clipboardManager?.setPrimaryClip(clip)

            Toast.makeText(this, R.string.general_copied, Toast.LENGTH_SHORT).show()
        }

        binding.tvOkay.setOnClickListener {
            Analytics.trackEvent("settings_okay_click")

            // If startOfDay returns null (no stored birth date and none picked), the let block is
            // skipped and nothing is sent.
            val date = AppDateUtils.startOfDay(selectedDueDate)

            date?.let {

                if (Timber.treeCount() > 0) Timber.d("#settings okClick, date: $date")

                // Sends the pending edits together: day-start due date, selected week, baby-born
                // flag and language code.
                val user = UpdateUser(
                    it, selectedWeek, isBabyBorn, contentLanguage!!)

                presenter.updateUserAction.onNext(user)
            }
        }

        binding.ivClose.setOnClickListener {
            close()
        }

        binding.tvLogout.setOnClickListener {
            presenter.userLogout.onNext(Unit)
        }

        binding.switchBabyBorn.setOnCheckedChangeListener { _, isChecked ->
            if (isChecked)
                Analytics.trackEvent("settings_baby_born")
            // Only the local field changes here. The server sees the new value after Okay.
            isBabyBorn = isChecked
        }

        binding.tvOpenPushSettings.setOnClickListener {
            openNotificationSettings()
        }
    }

    override fun oauthAdded(provider: String?) {
        Analytics.trackEventWithParam("settings_oauth_add_finish", "value", provider)
    }

    /**
     * The Google branch runs only for its own request code. The Facebook manager receives every
     * result before super, because it filters its own requests.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        when (requestCode) {
            GOOGLE_SIGN_IN_CODE -> {
                // The listeners run asynchronously. On success the account's idToken is sent as
                // the token, with its email and id.
                val task = GoogleSignIn.getSignedInAccountFromIntent(data)
                task.addOnSuccessListener { account ->
                    if (Timber.treeCount() > 0) Timber.d("#auth google success - id: ${account.id}, email: ${account.email}")
                    presenter.addOAuthAction.onNext(OAuthInfo(
                        GOOGLE_PROVIDER,
                        account.idToken,
                        account.email,
                        account.id
                    ))
                }.addOnFailureListener {
                    if (Timber.treeCount() > 0) Timber.e(it, "#auth error google sign in")
                }.addOnCanceledListener {
                    if (Timber.treeCount() > 0) Timber.e("#auth google sign in cancel")
                }
            }
        }
        facebookCallbackManager.onActivityResult(requestCode, resultCode, data)
        super.onActivityResult(requestCode, resultCode, data)
    }

    /**
     * When a token exists, back goes to MainActivity through close(). Without a token it falls
     * back to the default back behavior.
     */
    override fun onBackPressed() {
        // Return to the main screen if the user has a token
        if (preferences.hasToken()) {
            close()
        } else {
            super.onBackPressed()
        }
    }

    override fun onStart() {
        super.onStart()
        // The push-notification row is shown only while notifications are disabled. It is checked
        // on every onStart, so returning from system settings refreshes it.
        binding.layoutPushNotification.setVisible(!NotificationManagerCompat.from(this).areNotificationsEnabled())
        // Register facebook callback
        LoginManager.getInstance().registerCallback(facebookCallbackManager, facebookCallback)
    }

    override fun onStop() {
        // Closes open dialogs when the screen stops and unregisters the Facebook callback to
        // mirror the registration in onStart.
        loadingDialog?.cancel()
        oauthLogoutDialog?.cancel()
        // Unregister facebook callback
        LoginManager.getInstance().unregisterCallback(facebookCallbackManager)

        super.onStop()
    }

    override fun onWeekUpdated(oldWeek: Int, newWeek: Int) {
        // Logs the difference between the weeks, for example old week 12 and new week 14 log "2".
        Analytics.trackEventWithParam("settings_changeweek", "week", (newWeek - oldWeek).toString())
    }

    override fun showError(errorMessage: String?) {
        // Re-enables Okay, which showLoading(true) disabled. A null message falls back to the
        // generic error string.
        binding.tvOkay.isEnabled = true
        Toast
            .makeText(this,
                errorMessage ?: getString(R.string.general_error_response_no_status), Toast.LENGTH_SHORT)
            .show()
    }

    override fun showHasPro(active: Boolean) {
        hasPro = active
        binding.tvProStatus.text = getString(if (hasPro) R.string.general_pro_active else R.string.general_get_pro)
    }

    override fun showLoading(isLoading: Boolean) {
        // Okay stays disabled while loading, so a request in progress cannot be submitted again.
        binding.tvOkay.isEnabled = !isLoading

        if (isLoading) {
            loadingDialog?.show()
        } else {
            loadingDialog?.dismiss()
        }
    }

    override fun showLogoutDialog(provider: String) {
        Analytics.trackEventWithParam("settings_oauth_remove_start", "value", provider)

        // Confirming in the dialog sends removeOAuthAction. Dismissing it sends nothing.
        oauthLogoutDialog = DialogUtils.createOAuthLogoutDialog(this, provider) {
            presenter.removeOAuthAction.onNext(Unit)
        }

        oauthLogoutDialog?.show()
    }

    override fun showOAuthProvider(provider: String?) {
        // The sign-in area shows only when no provider is linked. A known provider gets its icon,
        // and its capitalised name goes into the sign-out label, for example "google" becomes
        // "Google". An unknown provider leaves the sign-out row unchanged.
        binding.layoutSignIn.setVisible(provider == null || provider.isEmpty())

        provider?.let {
            val iconId = when (provider) {
                FACEBOOK_PROVIDER -> R.drawable.belly_ic_settings_facebook
                GOOGLE_PROVIDER -> R.drawable.belly_ic_settings_google
                else -> null
            }

            iconId?.let {
                binding.ivSignProvider.setImageResource(it)
                binding.tvSignProvider.text = getString(R.string.belly_format_sign_out,
                    provider.replaceFirstChar { char -> char.uppercase() })
                binding.layoutButtonSignOut.setVisible(true)
            }
        }
    }

    override fun showUserLogout() {
        // finishAffinity closes this task's activities first, so onboarding starts without the old
        // screens behind it.
        ActivityCompat.finishAffinity(this)
        startActivity(Intent(this, OnboardingActivity::class.java))
    }

    override fun stopSyncContent() {
        // lastSyncId holds the sync work request id as a UUID string. That request is cancelled
        // when an id is stored.
        preferences.lastSyncId?.let {
            WorkManager.getInstance(this).cancelWorkById(UUID.fromString(it))
        }
    }

    override fun syncContent(isPro: Boolean) {
        WorkManager
            .getInstance(this)
            .enqueueTipsSync(isPro)
    }

    override fun updateUserInfo() {
        // Refreshes from the birth date the presenter saved. It keeps the current selectedWeek and
        // rebuilds the picker so it opens on the new date.
        selectedDueDate = preferences.birthAt
        setWeek(selectedWeek, preferences.conceivedDate, selectedDueDate)
        setDueDatePickerDialog()

        if (Timber.treeCount() > 0) Timber.d("#settings updateUserInfo, date: $selectedDueDate")
    }
    override val presenterCode: Int get() {
        return 108510137
    }

    override fun createPresenter(): SettingsPresenter {
        return SettingsPresenter()
    }

    /**
     * Always opens MainActivity before finishing, whether it is reached by close, back or the
     * presenter.
     */
    private fun close() {
        startActivity(Intent(this, MainActivity::class.java))
        finish()
    }

    /**
     * The picker opens on the stored birth date, or on today when none is stored. It only allows
     * dates from tomorrowMillis to dueDateMillis.
     */
    private fun setDueDatePickerDialog() {
        // Set current date
        val calendar = Calendar.getInstance()
        preferences.birthAt?.let { date ->
            calendar.time = date
        }

        dueDatePickerDialog = DatePickerDialog(
            this,
            R.style.BellyAlertDialogTheme,
            { _, year, month, dayOfMonth ->
                updateByDueDatePicker(year, month, dayOfMonth)
            },
            calendar[Calendar.YEAR],
            calendar[Calendar.MONTH],
            calendar[Calendar.DAY_OF_MONTH])

        dueDatePickerDialog?.setTitle(R.string.belly_due_date_title)

        // Replaces the positive button so that OK reads the picker's current year, month and day
        // and applies them through updateByDueDatePicker.
        dueDatePickerDialog?.setButton(
            DialogInterface.BUTTON_POSITIVE,
            getString(R.string.general_ok))
        { _, _ ->
            dueDatePickerDialog?.let {
                updateByDueDatePicker(it.datePicker.year, it.datePicker.month, it.datePicker.dayOfMonth)
            }
        }

        dueDatePickerDialog?.setButton(
            DialogInterface.BUTTON_NEGATIVE,
            getString(android.R.string.cancel)
        ) { dialog, _ ->
            dialog.dismiss()
        }

        // Set after the buttons, these bounds limit which dates the user can pick.
        dueDatePickerDialog?.datePicker?.minDate = AppDateUtils.tomorrowMillis

        dueDatePickerDialog?.datePicker?.maxDate = AppDateUtils.dueDateMillis

    }

    /**
     * Relies on belly_languages and belly_languages_lang sharing order and length. Picking the
     * second display name stores the second code, which is then tracked.
     */
    private fun setLanguage(lang: String) {
        val languages = resources.getStringArray(R.array.belly_languages)
        val index = languages.indexOf(lang)
        contentLanguage = resources.getStringArray(R.array.belly_languages_lang)[index]
        binding.tvCurrentLanguage.text = lang
        Analytics.trackEventWithParam("settings_changelanguage", "language", contentLanguage!!)
    }

    /**
     * Uses the saved language, or the device language when none is saved. A code missing from
     * belly_languages_lang falls back to index 0 for both the code and the shown name.
     */
    private fun setLanguage() {
        val language = preferences.contentLanguage
        val contentLanguage = if (TextUtils.isEmpty(language)) BellyAppPreferences.getDeviceLanguage() else language

        val languagesLang = resources.getStringArray(R.array.belly_languages_lang)
        val index = languagesLang.indexOf(contentLanguage)

        this.contentLanguage = languagesLang[if (index == -1) 0 else index]

        binding.tvCurrentLanguage.text = resources.getStringArray(R.array.belly_languages)[if (index == -1) 0 else index]
    }

    /**
     * The active label gets the pink selector background. Resources.ID_NULL removes the background
     * from the inactive one.
     */
    private fun setTextStyle(buttonView: AppCompatTextView?, isActive: Boolean) {
        val style = if (isActive) R.style.BellyScreenSelector_Active
        else R.style.BellyScreenSelector_NonActive

        buttonView?.let { buttonView.setTextStyle(style) }
        buttonView?.setBackgroundResource(
            if (isActive) {
                R.drawable.belly_background_custom_pink_selector
            } else {
                Resources.ID_NULL
            }
        )
    }

    /**
     * With no conceived date it returns early, so selectedWeek and all labels keep their old
     * values. Otherwise it sets the week title, the elapsed-time line and the due-date label.
     */
    private fun setWeek(weekNumber: Int, conceivedDate: Date?, dueDate: Date?) {
        // Don't process if conceived date is null
        if (conceivedDate == null) {
            if (Timber.treeCount() > 0) Timber.e("#settings error conceivedAt date is null")
            return
        }

        selectedWeek = weekNumber
        val text = getString(R.string.belly_week_title_format, weekNumber)
        binding.tvCurrentWeek.text = text

        // Set days of week
        val daysPair = AppDateUtils.getWeeksAndDaysSince(conceivedDate)
        // daysPair.first is formatted as weeks and daysPair.second as a plural day count.
        var daysText = getString(R.string.belly_week_format, daysPair.first)

        val weeksText = resources.getQuantityString(
            R.plurals.belly_plural_date_time_days, daysPair.second, daysPair.second)


        val tvCurrentWeekText = binding.tvCurrentWeekText

        // For (3, 2) or (0, 0) both parts are joined. For (0, 4) only the days are shown. For (5,
        // 0) no branch matches, so only the weeks text remains.
        if (daysPair.first > 0 && daysPair.second > 0 || daysPair.first <= 0 && daysPair.second <= 0)
            daysText = getString(R.string.belly_set_format_text, daysText, weeksText)
        else if (daysPair.first <= 0 && daysPair.second > 0) daysText = weeksText

        tvCurrentWeekText.text = daysText

        // Due date update
        binding.tvDueDate.text = getString(R.string.belly_due_date_format, AppDateUtils.formatLongDate(dueDate))
    }

    /**
     * The picker month is zero-based, hence the +1 in the log. The calendar keeps the current time
     * of day.
     */
    private fun updateByDueDatePicker(year: Int, month: Int, dayOfMonth: Int) {
        if (Timber.treeCount() > 0) Timber.d("#settings updateByDueDatePicker, year: $year, month: ${month + 1}, day: $dayOfMonth")

        val calendar = Calendar.getInstance()
        calendar[Calendar.YEAR] = year
        calendar[Calendar.MONTH] = month
        calendar[Calendar.DAY_OF_MONTH] = dayOfMonth

        val date = calendar.time

        // Get current week
        val weekCalculatedPair = AppDateUtils.getWeekByDueDate(date)
        val calculatedWeek = weekCalculatedPair.first
        val conceivedDate = weekCalculatedPair.second

        selectedDueDate = date
        setWeek(calculatedWeek, conceivedDate, selectedDueDate)

        if (Timber.treeCount() > 0) Timber.d("#settings updateByDueDatePicker, date: $selectedDueDate")

        // Logs the calculated week itself under the same event that onWeekUpdated uses for a week
        // difference.
        Analytics.trackEventWithParam("settings_changeweek",
            "week", calculatedWeek)
    }
    /**
     * Signs out using a client with default options. Success, failure and cancel are only logged.
     */
    override fun logoutGoogle() {
        val gso = GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN).build()
        val googleSignInClient = GoogleSignIn.getClient(this@SettingsActivity, gso)
        googleSignInClient.signOut()
            .addOnSuccessListener {
                if (Timber.treeCount() > 0) Timber.d("#auth google sign out success")
            }.addOnFailureListener {
                if (Timber.treeCount() > 0) Timber.e(it, "#auth error google sign out")
            }.addOnCanceledListener {
                if (Timber.treeCount() > 0) Timber.e("#auth google sign out cancel")
            }
    }

    override fun logoutFacebook() {
        // Any Throwable from the Facebook SDK logout is logged and not rethrown.
        try {
            if (Timber.treeCount() > 0) Timber.d("#auth facebook sdk logout ")
            LoginManager.getInstance().logOut()
        } catch (ex: Throwable) {
            if (Timber.treeCount() > 0) Timber.e(ex, "#auth error facebook logout")
        }
    }
}
