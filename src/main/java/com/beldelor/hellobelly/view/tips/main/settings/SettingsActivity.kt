/*
 * Lets the user edit tips settings (parent role, kid gender, kid birth date, avatars and language)
 * in a UserBundle that is kept across recreation through @State, and hands that bundle to
 * SettingsPresenter when OK is tapped. The presenter answers through the ISettingsView overrides:
 * a validation error on the birth field, a finished update, a content sync, a locale change, or
 * changes to the linked sign-in provider. Google sign-in returns through onActivityResult.
 * Facebook sign-in returns through LoginManager, whose callback is registered in onStart and
 * removed in onStop. Both forward an OAuthInfo on presenter.oauthAction. A blurred snapshot of the
 * screen is rebuilt after each edit, and is shown under the progress bar while the presenter is
 * busy.
 */
package com.beldelor.hellobelly.view.tips.main.settings

import android.app.Activity
import android.app.DatePickerDialog
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.widget.DatePicker
import android.widget.PopupMenu
import android.widget.Toast

import androidx.annotation.StringRes
import androidx.appcompat.app.AlertDialog
import androidx.core.app.ActivityCompat
import androidx.core.app.NotificationManagerCompat
import androidx.work.WorkManager

import com.beldelor.hellobelly.R
import com.beldelor.hellobelly.core.di.components.ActivityComponent
import com.beldelor.hellobelly.data.bundles.UserBundle
import com.beldelor.hellobelly.data.models.OAuthInfo
import com.beldelor.hellobelly.data.preferences.GeneralAppPreferences
import com.beldelor.hellobelly.data.preferences.TipsAppPreferences
import com.beldelor.hellobelly.data.workers.tips.enqueueTipsSync
import com.beldelor.hellobelly.databinding.ActivityTipsSettingsBinding
import com.beldelor.hellobelly.extensions.loadImage
import com.beldelor.hellobelly.extensions.openNotificationSettings
import com.beldelor.hellobelly.extensions.setNavigationBarColor
import com.beldelor.hellobelly.extensions.setStatusBarColor
import com.beldelor.hellobelly.extensions.setTextStyle
import com.beldelor.hellobelly.extensions.setVisible
import com.beldelor.hellobelly.utils.AppDateUtils
import com.beldelor.hellobelly.utils.AvatarUtils
import com.beldelor.hellobelly.utils.DeviceUtils
import com.beldelor.hellobelly.utils.DialogUtils
import com.beldelor.hellobelly.utils.analytics.Analytics
import com.beldelor.hellobelly.view.base.mvp.MvpActivity
import com.beldelor.hellobelly.view.general.paywalls.repeat.RepeatPaywallActivity
import com.beldelor.hellobelly.view.general.pro.you.YouProFragment
import com.beldelor.hellobelly.view.tips.main.MainActivity
import com.beldelor.hellobelly.view.tips.onboarding.OnboardingActivity
import com.evernote.android.state.State
import com.facebook.CallbackManager
import com.facebook.FacebookCallback
import com.facebook.FacebookException
import com.facebook.GraphRequest
import com.facebook.login.LoginManager
import com.facebook.login.LoginResult
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.android.gms.auth.api.signin.GoogleSignInOptions
import com.google.android.material.datepicker.MaterialStyledDatePickerDialog

import io.reactivex.Observable
import io.reactivex.disposables.Disposable
import io.reactivex.android.schedulers.AndroidSchedulers

import java.util.Calendar
import java.util.Date
import java.util.GregorianCalendar
import java.util.TimeZone
import java.util.concurrent.TimeUnit

import javax.inject.Inject

import jp.wasabeef.blurry.Blurry

import org.json.JSONException

import timber.log.Timber

/**
 * Also serves as the date picker's OnDateSetListener: initDatePickerDialog passes this activity as
 * the listener, so each picked date arrives in onDateSet.
 */
class SettingsActivity : MvpActivity<ActivityTipsSettingsBinding, ISettingsView, SettingsPresenter>(),
        ISettingsView, DatePickerDialog.OnDateSetListener {

    companion object {

        /**
         * Strips every non-digit from an avatar name to get its id, e.g. "avatar_dad_12" becomes
         * "12"; digits in several places are joined, so "a1_b2" becomes "12".
         */
        private const val AVATAR_REGEXP = "[^\\d]"
        /**
         * Delay in milliseconds before each avatar frame. concatMap waits for each delayed item in
         * turn, so a list of 10 avatars takes about 500 ms to play.
         */
        private const val SPEED = 50L

        /**
         * Blur strength passed to Blurry.
         */
        private const val BLUR_RADIUS = 15
        /**
         * Factor by which Blurry shrinks the captured view before blurring it.
         */
        private const val BLUR_SAMPLING = 7

        /**
         * Request code for the Google sign-in intent; onActivityResult reads the Google result
         * only when this code comes back.
         */
        private const val GOOGLE_SIGN_IN_CODE = 888

        fun openScreen(activity: Activity) {
            val intent = Intent(activity, SettingsActivity::class.java)
            activity.startActivity(intent)
        }
    }

    override val view: SettingsActivity = this

    override val bindingInflater: (LayoutInflater) -> ActivityTipsSettingsBinding =
            ActivityTipsSettingsBinding::inflate

    @Inject
    lateinit var preferences: GeneralAppPreferences

    @Inject
    lateinit var preferencesTips: TipsAppPreferences

    @State
    var userBundle: UserBundle? = null

    /**
     * Set by updateProStatus; subscriptionClick uses it to choose between the Pro screen and the
     * paywall.
     */
    @State
    var hasPro = false

    /**
     * Held so onStop can stop a running avatar animation; if it is stopped before it completes,
     * the matching avatar id in userBundle keeps its previous value.
     */
    private var kidAvatarDisposable: Disposable? = null
    private var userAvatarDisposable: Disposable? = null

    private var datePickerDialog: MaterialStyledDatePickerDialog? = null
    private var clipboardManager: ClipboardManager? = null

    private var popupMenu: PopupMenu? = null
    private var waitDialog: AlertDialog? = null
    private var logoutDialog: AlertDialog? = null
    private var oauthLogoutDialog: AlertDialog? = null

    /**
     * Receives every activity result in onActivityResult and dispatches Facebook login results to
     * facebookCallback, but only while that callback is registered (onStart to onStop).
     */
    private val facebookCallbackManager: CallbackManager = CallbackManager.Factory.create()

    private val facebookCallback: FacebookCallback<LoginResult> = object : FacebookCallback<LoginResult> {

        override fun onSuccess(loginResult: LoginResult) {
            // After login, a Graph "me" request fetches the account's id and email; only its
            // callback sends them on to the presenter.
            GraphRequest.newMeRequest(loginResult.accessToken) { jsonObject, response ->
                if (Timber.treeCount() > 0) {
                    Timber.d("#auth facebook onSuccess, response: $response")
                }
                try {
                    // getString throws JSONException for a missing field, which the catch below
                    // only logs, so nothing reaches the presenter. A null jsonObject instead
                    // yields null id and email, and those are still sent.
                    val id = jsonObject?.getString("id")
                    val email = jsonObject?.getString("email")
                    if (Timber.treeCount() > 0) {
                        Timber.d("#auth facebook success - id: $id, email: $email")
                    }
                    presenter.oauthAction.onNext(OAuthInfo("facebook", loginResult.accessToken.token, email, id))
                } catch (ex: JSONException) {
                    if (Timber.treeCount() > 0) {
                        Timber.e(ex, "#auth facebook onSuccess json error")
                    }
                }
            }.let {
                // Email is returned only because login at the Facebook button asks for the "email"
                // read permission.
                val args = Bundle()
                args.putString("fields", "id,name,email")
                it.parameters = args
                it.executeAsync()
            }
        }

        // Cancel and error are only logged; the screen does not change.
        override fun onCancel() {
            if (Timber.treeCount() > 0) {
                Timber.e("#auth facebook onCancel")
            }
        }

        override fun onError(exception: FacebookException) {
            if (Timber.treeCount() > 0) {
                Timber.e(exception, "#auth facebook error")
            }
        }

    }

    /**
     * The presenter receives WorkManager when it is created.
     */
    override fun createPresenter(): SettingsPresenter {
        return SettingsPresenter(WorkManager.getInstance(this))
    }

    override fun initComponent(component: ActivityComponent) {
        component.injectTipsSettingsActivity(this)
    }

    override val presenterCode = -1302777701

    override fun initViews(savedInstanceState: Bundle?) {
        Analytics.trackEvent("tips_app_settings_open")
        AvatarUtils.preloadAvatars()

        // The Android id is written to preferences each time the screen opens.
        preferences.setDeviceId(DeviceUtils.getAndroidId(this))

        waitDialog = DialogUtils.createWaitDialog(this)
        // The confirm action of the logout dialog tracks the click and pushes a logout request to
        // the presenter; the dialog is shown from tvLogout.
        logoutDialog = DialogUtils.createLogoutDialog(this) {
            Analytics.trackEvent("tips_app_settings_logout_click")
            presenter.logoutAction.onNext(Unit)
        }

        clipboardManager = getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager

        val googleOptions = GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                .requestEmail()
                .build()
        // The client is built once here with email requested and is reused by every tap on the
        // Google button.
        val googleSignInClient = GoogleSignIn.getClient(this, googleOptions)
        binding.layoutButtonGoogle.setOnClickListener {
            Analytics.trackEventWithParam("tips_app_settings_oauth_add_start", "value", "google")
            // The result comes back in onActivityResult under GOOGLE_SIGN_IN_CODE.
            startActivityForResult(googleSignInClient.signInIntent, GOOGLE_SIGN_IN_CODE)
        }
        binding.layoutButtonFacebook.setOnClickListener {
            Analytics.trackEventWithParam("tips_app_settings_oauth_add_start", "value", "facebook")
            LoginManager.getInstance().logInWithReadPermissions(this, listOf("email"))
        }
        // The subscription row is always shown; its value text is filled by updateProStatus.
        binding.layoutUserSubscription.setVisible(true)
        binding.layoutButtonSignOut.setOnClickListener {
            // The presenter decides what follows; it can answer with showLogoutDialog.
            presenter.logoutOAuthAction.onNext(Unit)
        }

        setStatusBarColor(R.color.tips_transparent)
        setNavigationBarColor(R.color.tips_transparent)

        binding.closeButton.setOnClickListener {
            close()
        }

        // Runs only on a fresh start; a restored bundle is kept so unsaved edits are not replaced
        // by stored preferences.
        if (userBundle == null) {
            userBundle = UserBundle.create(preferencesTips, preferences)
        }

        // Passing false shows the default avatars at once with no animation and no blur. The
        // analytics events in these methods still fire here.
        changeParentRole(userBundle?.userRole == "dad", false)
        changeKidGender(userBundle?.kidGender == "male", false)

        // This runs after the role and gender setup, so the saved avatars replace the default
        // images that were just loaded, and their ids replace the defaults set in userBundle.
        preferencesTips.user?.let {
            val kidAvatar = AvatarUtils.getKidAvatar(it)
            val parentAvatar = AvatarUtils.getParentAvatar(it.role, it.avatarId)
            binding.ivYourChild.loadImage(kidAvatar)
            binding.ivYourParentRole.loadImage(parentAvatar)
            kidAvatar?.let { userBundle?.kidAvatarId = it.replace(AVATAR_REGEXP.toRegex(), "") }
            parentAvatar?.let { userBundle?.avatarId = it.replace(AVATAR_REGEXP.toRegex(), "") }
        }

        // No blur yet; blurryScreen runs once at the end of setup.
        setUserBirthDay(false)
        // Must run after userBundle is set, since the picker opens at its birthAt or at today.
        initDatePickerDialog()

        // The binding sets the button text once here; the second argument fills the format
        // placeholder in the string resource.
        binding.tvButtonOk.text = getString(
                R.string.tips_activity_setup_button_next,
                "\ud83d\udc76"
        )
        binding.tvSetupMom.setOnClickListener { changeParentRole(false) }
        binding.tvSetupDad.setOnClickListener { changeParentRole(true) }
        binding.tvSetupGirl.setOnClickListener { changeKidGender(false) }
        binding.tvSetupBoy.setOnClickListener { changeKidGender(true) }
        binding.tvButtonOk.setOnClickListener {
            Analytics.trackEvent("tips_app_settings_okay_click")
            presenter.checkUserData(userBundle)
        }
        binding.editKidBirth.setOnClickListener {
            Analytics.trackEvent("tips_app_settings_change_age")
            datePickerDialog?.show()
        }
        binding.ivYourParentRole.setOnClickListener { changeUserAvatar() }
        binding.ivYourChild.setOnClickListener { changeKidAvatar() }
        // The language field is shown only when logged in, but setLanguage below still writes a
        // locale into userBundle either way.
        binding.inputLayoutLanguage.setVisible(preferencesTips.isLoggedIn())
        setPopupMenu(binding.inputLayoutLanguage)
        setLanguage()
        binding.editLanguage.setOnClickListener { popupMenu?.show() }
        binding.layoutUserId.setOnClickListener { copyUserId() }
        binding.layoutUserSubscription.setOnClickListener { subscriptionClick() }
        binding.tvOpenPushSettings.setOnClickListener {
            openNotificationSettings()
        }
        // Builds the first blurred snapshot, so showProgress has an overlay ready.
        blurryScreen()

        binding.tvLogout.setOnClickListener {
            logoutDialog?.show()
        }
    }

    /**
     * Picks the stored locale, or the supported language when none is stored, and finds its
     * position in tips_languages_lang. Display names in tips_languages share the same positions. A
     * locale missing from the list falls back to position 0 in both arrays, so the bundle and the
     * field always agree.
     */
    private fun setLanguage() {
        var locale = preferencesTips.locale.orEmpty()
        if (TextUtils.isEmpty(locale)) {
            locale = TipsAppPreferences.getSupportedLanguage(resources)
        }

        val localeArray = resources.getStringArray(R.array.tips_languages_lang).toList()

        var position = localeArray.indexOf(locale)

        userBundle?.locale = localeArray[if (position == -1) 0 else position]

        val languagesArray = resources.getStringArray(R.array.tips_languages)
        binding.editLanguage.setText(languagesArray[if (position == -1) 0 else position])
    }

    /**
     * Maps a display name picked from the popup back to the locale code at the same position in
     * the parallel array. Menu items are built from tips_languages, so the title is found;
     * duplicate names resolve to the first match.
     */
    private fun setLanguage(language: String) {
        val languagesArray = resources.getStringArray(R.array.tips_languages)
        val position = languagesArray.toList().indexOf(language)
        userBundle?.locale = resources.getStringArray(R.array.tips_languages_lang)[position]
        binding.editLanguage.setText(language)

    }

    /**
     * Copies the stored user's id as plain text; with no stored user, the copied text is "null".
     */
    private fun copyUserId() {
        clipboardManager?.setPrimaryClip(ClipData.newPlainText(
                "user_id",
                preferencesTips.user?.id.toString()
        ))
        Toast.makeText(this, R.string.tips_copied, Toast.LENGTH_SHORT).show()
    }

    /**
     * Adds one menu item per entry in tips_languages, in array order. Picking an item returns
     * true, which marks the click as handled.
     */
    private fun setPopupMenu(anchor: View) {
        popupMenu = PopupMenu(anchor.context, anchor)

        for (language in resources.getStringArray(R.array.tips_languages)) {
            popupMenu?.menu?.add(language)
        }

        popupMenu?.setOnMenuItemClickListener { item ->
            setLanguage(item.title.toString())
            true
        }
    }

    /**
     * Users with Pro get the Pro fragment; everyone else, including before updateProStatus is
     * first called, gets the repeat paywall.
     */
    private fun subscriptionClick() {
        if (hasPro) {
            YouProFragment.openScreen(supportFragmentManager)
        } else {
            RepeatPaywallActivity.openScreen(this, "Settings")
        }
    }

    /**
     * Built once with the bundle's birth date, or today when none is set. Calendar months are
     * zero-based, the same form the dialog expects.
     */
    private fun initDatePickerDialog() {
        val now = Calendar.getInstance()
        now.time = userBundle?.birthAt ?: Date()

        datePickerDialog = MaterialStyledDatePickerDialog(
                this, R.style.TipsAlertDialogTheme, this,
                now[Calendar.YEAR],
                now[Calendar.MONTH],
                now[Calendar.DAY_OF_MONTH])
    }

    /**
     * Reapplies role, gender and birth date from the bundle without animation or blur. This also
     * resets both avatar ids in the bundle to the defaults for that role and gender.
     */
    override fun restoreBundlesData() {
        userBundle?.let {
            changeParentRole(it.userRole == "dad", false)
            changeKidGender(it.kidGender == "male", false)
            binding.editKidBirth.setText(AppDateUtils.formatDateLocalized(it.birthAt))
        }
    }

    /**
     * parentRole true selects dad. With initRole true (the default used by the tap handlers), it
     * plays the random avatar animation and re-blurs; with false, it shows the default avatar and
     * skips the blur. Either way, the role is stored in userBundle before the avatar is chosen
     * from it, and the two selector labels swap active style and background.
     */
    private fun changeParentRole(parentRole: Boolean, initRole: Boolean = true) {
        val role = if (parentRole) "dad" else "mom"
        Analytics.trackEventWithParam("tips_app_settings_change_user_role", "role", role)
        userBundle?.userRole = role
        changeUserAvatar(!initRole)
        binding.tvSetupMom.setTextStyle(if (parentRole) R.style.TipsScreenSelector_NonActive else R.style.TipsScreenSelector_Active)
        binding.tvSetupMom.setBackgroundResource(if (parentRole) 0 else R.drawable.tips_background_custom_purple_selector)
        binding.tvSetupDad.setTextStyle(if (parentRole) R.style.TipsScreenSelector_Active else R.style.TipsScreenSelector_NonActive)
        binding.tvSetupDad.setBackgroundResource(if (parentRole) R.drawable.tips_background_custom_purple_selector else 0)
        if (initRole) blurryScreen()
    }

    /**
     * Same as changeParentRole for the kid: boyGender true stores "male", and the gender is stored
     * before changeKidAvatar reads it to choose the avatar set.
     */
    private fun changeKidGender(boyGender: Boolean, initGender: Boolean = true) {
        val gender = if (boyGender) "male" else "female"
        Analytics.trackEventWithParam("tips_app_settings_change_baby_gender", "gender", gender)
        userBundle?.kidGender = gender
        changeKidAvatar(!initGender)
        binding.tvSetupGirl.setTextStyle(if (boyGender) R.style.TipsScreenSelector_NonActive else R.style.TipsScreenSelector_Active)
        binding.tvSetupGirl.setBackgroundResource(if (boyGender) 0 else R.drawable.tips_background_custom_purple_selector)
        binding.tvSetupBoy.setTextStyle(if (boyGender) R.style.TipsScreenSelector_Active else R.style.TipsScreenSelector_NonActive)
        binding.tvSetupBoy.setBackgroundResource(if (boyGender) R.drawable.tips_background_custom_purple_selector else 0)
        if (initGender) blurryScreen()
    }

    // Shows the default avatar at once, or flips through random avatars and keeps the last one
    private fun changeUserAvatar(init: Boolean = false) {
        // Does nothing while userBundle is null; inside apply, userRole and avatarId belong to the
        // bundle.
        userBundle?.apply {
            if (init) {
                val defaultAvatar = AvatarUtils.getDefaultParentAvatar(userRole)
                binding.ivYourParentRole.loadImage(defaultAvatar)
                avatarId = defaultAvatar.replace(AVATAR_REGEXP.toRegex(), "")
            } else {
                val ongoingList = AvatarUtils.getRandomParentAvatars(userRole)
                // Emits positions 0..size-1, each 50 ms after the one before, and hops to the main
                // thread so the image view is touched only there.
                userAvatarDisposable = Observable.range(0, ongoingList.size)
                        .concatMap { Observable.just(it).delay(SPEED, TimeUnit.MILLISECONDS) }
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe({ position ->
                            if (Timber.treeCount() > 0) {
                                Timber.d("#settings onNext avatar: ${ongoingList[position].replace(AVATAR_REGEXP.toRegex(), "")}")
                            }
                            binding.ivYourParentRole.loadImage(ongoingList[position])
                        },
                                { throwable ->
                                    if (Timber.treeCount() > 0) {
                                        Timber.e("#settings error change avatar, message: ${throwable.message}")
                                    }
                                }, {
                            if (Timber.treeCount() > 0) {
                                Timber.d("#settings onComplete avatar: ${ongoingList.last().replace(AVATAR_REGEXP.toRegex(), "")}")
                            }
                            binding.ivYourParentRole.loadImage(ongoingList.last())
                            // The id is stored only on completion, so the bundle holds the avatar
                            // the animation ends on.
                            avatarId = ongoingList.last().replace(AVATAR_REGEXP.toRegex(), "")
                        })
            }
        }
    }

    /**
     * Kid counterpart of changeUserAvatar: it uses kidGender to pick the default or random kid
     * avatars and writes kidAvatarId, with the same timing and the same rule of storing the id
     * only on completion.
     */
    private fun changeKidAvatar(init: Boolean = false) {
        userBundle?.apply {
            if (init) {
                val defaultAvatar = AvatarUtils.getDefaultKidAvatar(kidGender)
                binding.ivYourChild.loadImage(defaultAvatar)
                kidAvatarId = defaultAvatar.replace(AVATAR_REGEXP.toRegex(), "")
            } else {
                val ongoingList = AvatarUtils.getRandomKidAvatars(kidGender)
                kidAvatarDisposable = Observable.range(0, ongoingList.size)
                        .concatMap { Observable.just(it).delay(SPEED, TimeUnit.MILLISECONDS) }
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe({ position ->
                            binding.ivYourChild.loadImage(ongoingList[position])
                        },
                                { throwable ->
                                    if (Timber.treeCount() > 0) {
                                        Timber.e("#settings error change avatar, message: ${throwable.message}")
                                    }
                                }, {
                            if (Timber.treeCount() > 0) {
                                Timber.d("#settings onComplete kid avatar: ${ongoingList.last().replace(AVATAR_REGEXP.toRegex(), "")}")
                            }
                            binding.ivYourChild.loadImage(ongoingList.last())
                            kidAvatarId = ongoingList.last().replace(AVATAR_REGEXP.toRegex(), "")
                        })
            }
        }
    }

    /**
     * Removes the OK button's elevation while busy, and shows the blurred snapshot behind the
     * progress bar; that snapshot is refreshed after each edit so it matches the current layout.
     */
    override fun showProgress(show: Boolean) {
        if (Timber.treeCount() > 0) {
            Timber.d("#settings showProgress: $show")
        }
        binding.tvButtonOk.setElevation(if (show) 0f else 4f)
        binding.ivBlurryScreen.setVisible(show)
        binding.progressBar.setVisible(show)
    }

    /**
     * Also fills the user id text, which reads "null" when no user is stored.
     */
    override fun updateProStatus(hasPro: Boolean) {
        this.hasPro = hasPro
        binding.tvUserIdValue.text = preferencesTips.user?.id.toString()
        binding.tvUserSubscriptionValue.text = getString(if (this.hasPro) R.string.tips_active else R.string.tips_get_pro)
    }

    override fun onDateSet(picker: DatePicker, year: Int, month: Int, day: Int) {
        if (Timber.treeCount() > 0) {
            Timber.d("#settings: year:$year - month:$month - day:$day")
        }
        // The picked day is read as a local calendar date. The month arrives zero-based from the
        // picker, which is the form set() expects, so it is passed unchanged. Only the date fields
        // are set, so the time of day stays at the current clock time.
        val userTimeZone = TimeZone.getDefault()
        val calendar = GregorianCalendar(userTimeZone)
        calendar.set(year, month, day)
        val resultDate = calendar.time
        if (Timber.treeCount() > 0) {
            Timber.d("#settings date: $resultDate")
        }
        // Storing the date and redrawing the field also clears any earlier validation error.
        userBundle?.birthAt = resultDate
        setUserBirthDay()
    }

    /**
     * Shows the bundle's birth date formatted for the locale and removes the error set by
     * showValidationError. The blur is skipped when called during setup.
     */
    private fun setUserBirthDay(blur: Boolean = true) {
        binding.editKidBirth.setText(
                AppDateUtils.formatDateLocalized(userBundle?.birthAt)
        )
        binding.inputLayoutKidBirth.isErrorEnabled = false
        binding.inputLayoutKidBirth.error = ""
        if (blur) blurryScreen()
    }


    /**
     * Errors are always shown on the birth date field, whatever message the presenter passes.
     */
    override fun showValidationError(@StringRes messageRes: Int) {
        if (Timber.treeCount() > 0) {
            Timber.d("#settings showValidationError")
        }
        binding.inputLayoutKidBirth.isErrorEnabled = true
        binding.inputLayoutKidBirth.error = getString(messageRes)
    }

    /**
     * The month value is only forwarded to analytics. The activity then finishes and returns to
     * whatever screen is beneath it, unlike close, which opens MainActivity.
     */
    override fun userUpdated(month: Int) {
        if (Timber.treeCount() > 0) {
            Timber.d("#settings user was: updated, month: $month")
        }
        Analytics.trackEventWithParam("tips_app_settings_updated", "month", month)
        finish()
    }

    /**
     * The presenter's flag is passed to the tips sync work that is queued.
     */
    override fun syncContent(contentRemoved: Boolean) {
        val workManager = WorkManager.getInstance(this)
        workManager.enqueueTipsSync(contentRemoved)
    }

    /**
     * setLanguage then recomputes userBundle.locale from the stored preference, so the final
     * bundle value and the field text come from preferences, not from this argument.
     */
    override fun updateLocale(locale: String) {
        if (Timber.treeCount() > 0) {
            Timber.d("#settings update locale: $locale")
        }
        userBundle?.locale = locale
        setLanguage()
    }

    /**
     * Used by the close button and, when logged in, by back. MainActivity is started before this
     * activity finishes.
     */
    private fun close() {
        val intent = Intent(this, MainActivity::class.java)
        startActivity(intent)
        finish()
    }

    /**
     * finishAffinity closes this activity and those below it in the task that share its affinity,
     * so onboarding starts without the old screens beneath it.
     */
    override fun moveToIntro() {
        val intent = Intent(this, OnboardingActivity::class.java)
        startActivity(intent)
        ActivityCompat.finishAffinity(this)
    }

    override fun showWaitDialog(show: Boolean) {
        if (show) {
            waitDialog?.show()
        } else {
            waitDialog?.dismiss()
        }
    }

    /**
     * A logged-in user goes to MainActivity; otherwise the default back behaviour applies.
     */
    override fun onBackPressed() {
        if (preferencesTips.isLoggedIn()) {
            close()
        } else {
            super.onBackPressed()
        }
    }

    override fun onStart() {
        super.onStart()
        // Checked on every start, so the push settings hint hides after the user turns
        // notifications on in system settings and comes back.
        binding.layoutPushNotification.setVisible(!NotificationManagerCompat.from(this).areNotificationsEnabled())
        // Paired with the unregister in onStop, so Facebook results are handled only while the
        // activity is started.
        LoginManager.getInstance().registerCallback(facebookCallbackManager, facebookCallback)
    }

    /**
     * Dismisses every dialog and stops both avatar animations before the screen goes to the
     * background.
     */
    override fun onStop() {
        waitDialog?.dismiss()
        logoutDialog?.dismiss()
        oauthLogoutDialog?.dismiss()
        datePickerDialog?.dismiss()
        kidAvatarDisposable?.dispose()
        userAvatarDisposable?.dispose()
        LoginManager.getInstance().unregisterCallback(facebookCallbackManager)
        super.onStop()
    }

    /**
     * Hides the progress overlay before the toast; a null message falls back to a generic error
     * string.
     */
    override fun showError(error: String?) {
        if (Timber.treeCount() > 0) {
            Timber.d("#settings showUnlockProError:$error")
        }
        showProgress(false)
        Toast.makeText(
                this,
                error ?: getString(R.string.error_response_no_status),
                Toast.LENGTH_SHORT
        ).show()
    }

    /**
     * Posting waits until the root container has been laid out before it is captured. The blur
     * runs off the main thread and fills ivBlurryScreen, which stays hidden until showProgress
     * shows it.
     */
    private fun blurryScreen() {
        binding.rootContainer.post {
            Blurry.with(this)
                    .radius(BLUR_RADIUS)
                    .sampling(BLUR_SAMPLING)
                    .async()
                    .capture(binding.rootContainer)
                    .into(binding.ivBlurryScreen)
        }
    }

    /**
     * Only the Google request code is handled here; its success sends the account's token, email
     * and id under the "google" tag, while failure and cancel are only logged.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        if (requestCode == GOOGLE_SIGN_IN_CODE) {
            GoogleSignIn.getSignedInAccountFromIntent(data)
                    .addOnSuccessListener { account ->
                        if (Timber.treeCount() > 0) {
                            Timber.d("#auth google success - id: ${account.id}, email: ${account.email}")
                        }
                        presenter.oauthAction.onNext(OAuthInfo("google", account.idToken, account.email, account.id))
                    }
                    .addOnFailureListener { error ->
                        if (Timber.treeCount() > 0) {
                            Timber.e(error, "#auth google error")
                        }
                    }
                    .addOnCanceledListener {
                        if (Timber.treeCount() > 0) {
                            Timber.e("#auth google cancel")
                        }
                    }
        }
        // Every result also goes to the Facebook callback manager, which handles only Facebook's
        // own login results.
        facebookCallbackManager.onActivityResult(requestCode, resultCode, data)
        super.onActivityResult(requestCode, resultCode, data)
    }

    override fun showOAuthProvider(oauthProvider: String?) {
        // The sign-in buttons are shown only when no provider is linked.
        binding.layoutSignIn.setVisible(oauthProvider.isNullOrEmpty())
        oauthProvider?.let {
            val iconRes = when (it) {
                "facebook" -> R.drawable.ic_facebook_icon
                "google" -> R.drawable.ic_google_icon
                else -> null
            }
            // Only "facebook" and "google" show the provider icon and the sign-out row; other
            // names leave both as they were. The name is capitalized for the label, e.g. "google"
            // becomes "Google".
            iconRes?.let { res ->
                binding.ivSignProvider.setImageResource(res)
                binding.signProviderTextView.text = getString(
                        R.string.tips_format_sign_out,
                        if (it.isNotEmpty()) it[0].uppercase() + it.substring(1) else it
                )
                binding.layoutButtonSignOut.setVisible(true)
            }
        }
    }

    override fun oauthAdded(oauthProvider: String?) {
        Analytics.trackEventWithParam("tips_app_settings_oauth_add_finish", "value", oauthProvider)
    }

    override fun showLogoutDialog(oauthProvider: String) {
        Analytics.trackEventWithParam("tips_app_settings_oauth_remove_start", "value", oauthProvider)
        // A new dialog is created on each call and replaces the stored one; confirming it asks the
        // presenter to remove the linked provider.
        oauthLogoutDialog = DialogUtils.createOAuthLogoutDialog(this, oauthProvider) {
            presenter.removeOAuthAction.onNext(Unit)
        }
        oauthLogoutDialog?.show()
    }

    override fun logoutFacebook() {
        // Any Throwable from the SDK logout is caught and logged, so a failed Facebook logout does
        // not stop the screen.
        try {
            if (Timber.treeCount() > 0) {
                Timber.d("#auth facebook sdk logout ")
            }
            LoginManager.getInstance().logOut()
        } catch (ex: Throwable) {
            if (Timber.treeCount() > 0) {
                Timber.e(ex, "#auth error facebook logout")
            }
        }
    }

    override fun logoutGoogle() {
        // A fresh client with default options is used only for signing out; the result is only
        // logged.
        val signInOptions: GoogleSignInOptions = GoogleSignInOptions
                .Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                .build()

        GoogleSignIn.getClient(this, signInOptions).signOut()
                .addOnSuccessListener {
                    if (Timber.treeCount() > 0) {
                        Timber.d("#auth google sign out success")
                    }
                }
                .addOnFailureListener { error ->
                    if (Timber.treeCount() > 0) {
                        Timber.e(error, "#auth error google sign out")
                    }
                }
                .addOnCanceledListener {
                    if (Timber.treeCount() > 0) {
                        Timber.e("#auth google sign out cancel")
                    }
                }
    }

    /**
     * Counterpart of showOAuthProvider: it records the finished removal and hides the sign-out
     * row.
     */
    override fun hideLogoutButton(oauthProvider: String) {
        Analytics.trackEventWithParam("tips_app_settings_oauth_remove_finish", "value", oauthProvider)
        binding.layoutButtonSignOut.setVisible(false)
    }

}
