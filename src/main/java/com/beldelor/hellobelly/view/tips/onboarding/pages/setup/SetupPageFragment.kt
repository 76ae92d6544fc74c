/*
 * Collects the parent role, child gender, two avatars and the child's birth date into a UserBundle
 * on an onboarding screen, then passes that bundle to the presenter for checking. initViews
 * creates or restores the bundle, applies default role and gender without animation, and then lays
 * restored or stored avatars over those defaults. Each role or gender tap flips quickly through
 * random avatars and stores the last one. Picking a date fills in birthAt and unlocks the OK
 * button, whose click sends the bundle to presenter.checkUserData. The presenter answers through
 * the view callbacks, and onStop tears down the dialog and any running avatar animation.
 */
package com.beldelor.hellobelly.view.tips.onboarding.pages.setup

import android.app.DatePickerDialog
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.DatePicker
import android.widget.Toast
import androidx.annotation.StringRes
import androidx.core.content.ContextCompat
import com.beldelor.hellobelly.R
import com.beldelor.hellobelly.core.di.components.FragmentComponent
import com.beldelor.hellobelly.data.bundles.UserBundle
import com.beldelor.hellobelly.data.preferences.GeneralAppPreferences
import com.beldelor.hellobelly.data.preferences.TipsAppPreferences
import com.beldelor.hellobelly.databinding.FragmentTipsOnboardingPageSetupBinding
import com.beldelor.hellobelly.extensions.loadImage
import com.beldelor.hellobelly.extensions.setTextStyle
import com.beldelor.hellobelly.extensions.setVisible
import com.beldelor.hellobelly.utils.AppDateUtils
import com.beldelor.hellobelly.utils.AvatarUtils
import com.beldelor.hellobelly.utils.analytics.Analytics
import com.beldelor.hellobelly.view.base.mvp.MvpFragment
import com.beldelor.hellobelly.view.general.splash.SplashActivity
import com.beldelor.hellobelly.view.tips.onboarding.OnboardingActivity
import com.evernote.android.state.State
import com.google.android.material.datepicker.MaterialStyledDatePickerDialog
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import java.util.Calendar
import java.util.Date
import java.util.GregorianCalendar
import java.util.TimeZone
import java.util.concurrent.TimeUnit
import javax.inject.Inject
import jp.wasabeef.blurry.Blurry
import timber.log.Timber

/**
 * Acts as the MVP view for SetupPagePresenter and as the listener for its own date picker dialog,
 * so onDateSet is called directly by the dialog built in initDatePickerDialog.
 */
class SetupPageFragment : MvpFragment<FragmentTipsOnboardingPageSetupBinding, ISetupPageView, SetupPagePresenter>(), 
        ISetupPageView,
        DatePickerDialog.OnDateSetListener {

    companion object {
        private const val BLUR_RADIUS = 15
        private const val BLUR_SAMPLING = 7
        /**
         * Delay in milliseconds before each avatar frame; concatMap runs the delays in sequence,
         * so four avatars appear at roughly 50, 100, 150 and 200 ms.
         */
        private const val SPEED: Long = 50
        /**
         * Matches every non-digit character, so replacing matches with "" keeps only the digits,
         * e.g. "avatar_12.png" becomes "12", which is what the bundle stores as the avatar id.
         */
        private const val AVATAR_REGEXP = "[^\\d]"

        fun newInstance() = SetupPageFragment()
    }

    /**
     * Saved across recreation; whether it is null when initViews runs decides between a fresh
     * start and a restored screen.
     */
    @State
    var userBundle: UserBundle? = null

    /**
     * Kept in step with what the image view shows, so a restored screen can load the same image
     * again.
     */
    @State
    var parentAvatarImage: String? = null

    @State
    var kidAvatarImage: String? = null

    /**
     * Built once in initViews and dismissed in onStop so it does not outlive the visible fragment.
     */
    private var datePickerDialog: MaterialStyledDatePickerDialog? = null

    @Inject
    lateinit var preferences: GeneralAppPreferences

    @Inject
    lateinit var preferencesTips: TipsAppPreferences

    override val bindingInflater: (LayoutInflater, ViewGroup?, Boolean) -> FragmentTipsOnboardingPageSetupBinding =
        FragmentTipsOnboardingPageSetupBinding::inflate

    override val mvpView get() = this

    override fun createPresenter() = SetupPagePresenter()

    override val presenterCode = -1059578487

    override fun initComponent(component: FragmentComponent) {
        component.injectSetupPageFragment(this)
    }

    override fun initViews() {
        Analytics.trackEvent("tips_app_onboarding_setup_open")

        AvatarUtils.preloadAvatars()

        // Read before the bundle is created on the next line, otherwise every start would look
        // restored.
        val restored = userBundle != null
        if (userBundle == null) {
            userBundle = UserBundle.create(preferencesTips, preferences)
        }
        // Copied now because changeParentRole and changeKidGender with playSound false load
        // default avatars and overwrite both fields.
        val parentImage = parentAvatarImage
        val kidImage = kidAvatarImage

        // A false second argument takes the hasError path in the avatar methods, showing the
        // default avatar at once with no animation and no blur.
        changeParentRole(userBundle?.userRole == "dad", false)
        changeKidGender(userBundle?.kidGender == "male", false)

        // This runs after the defaults above, so restored or stored avatars replace the defaults
        // on screen and in the bundle.
        if (restored) {
            // Applying the saved images after the defaults means a restored screen shows the
            // user's earlier picks rather than the role or gender default.
            parentImage?.let { showParentAvatar(it) }
            kidImage?.let { showKidAvatar(it) }
        } else preferencesTips.user?.let { user ->
            val kidAvatarId = AvatarUtils.getKidAvatar(user)
            kidAvatarId?.let { showKidAvatar(it) }

            val parentAvatarId = AvatarUtils.getParentAvatar(user.role, user.avatarId)
            parentAvatarId?.let { showParentAvatar(it) }
        }

        initDatePickerDialog()

        // The button stays disabled until a birth date exists; setUserBirthDay is the only place
        // here that enables it.
        binding.tvButtonOk.text = getString(R.string.tips_button_set_age, "👶")
        binding.layoutButtonOk.isEnabled = false
        // On a restored screen with a stored date, the enabled button and age label are rebuilt
        // without a new blur capture.
        if (restored && userBundle?.birthAt != null) {
            setUserBirthDay(false)
        }

        binding.tvSetupMom.setOnClickListener {
            changeParentRole(false)
        }
        binding.tvSetupDad.setOnClickListener {
            changeParentRole(true)
        }

        binding.tvSetupGirl.setOnClickListener {
            changeKidGender(false)
        }
        binding.tvSetupBoy.setOnClickListener {
            changeKidGender(true)
        }

        binding.layoutButtonOk.setOnClickListener {
            // The presenter validates the bundle and replies through showValidationError,
            // showProgress, showError or userCreatedOrUpdated.
            presenter.checkUserData(userBundle)
        }

        binding.editKidBirth.setOnClickListener {
            datePickerDialog?.show()
        }

        binding.ivYourParentRole.setOnClickListener {
            changeUserAvatar()
        }

        binding.ivYourChild.setOnClickListener {
            changeKidAvatar()
        }

        binding.tvSwitchAppMode.text = getString(R.string.button_switch_mode_belly_format, "👩")
        binding.tvSwitchAppMode.setOnClickListener {
            // Finishing the activity after the switch stops this onboarding screen from staying on
            // the back stack.
            SplashActivity.switchAppMode(requireContext(), 0)
            activity?.finish()
        }

        // Captured last so the blurred snapshot includes the initial selections and avatars.
        blurryScreen()
    }

    private fun showParentAvatar(avatar: String) {
        binding.ivYourParentRole.loadImage(avatar)
        parentAvatarImage = avatar
        userBundle?.avatarId = avatar.replace(Regex(AVATAR_REGEXP), "")
    }

    private fun showKidAvatar(avatar: String) {
        binding.ivYourChild.loadImage(avatar)
        kidAvatarImage = avatar
        userBundle?.kidAvatarId = avatar.replace(Regex(AVATAR_REGEXP), "")
    }

    /**
     * post waits until the layout has been measured, then writes a blurred copy of layoutSetup
     * into ivBlurryScreen, the overlay that showProgress shows; it is called again after each
     * visible change so the overlay matches the screen.
     */
    private fun blurryScreen() {
        binding.layoutSetup.post {
            Blurry.with(requireContext())
                    .radius(BLUR_RADIUS)
                    .sampling(BLUR_SAMPLING)
                    .async()
                    .capture(binding.layoutSetup)
                    .into(binding.ivBlurryScreen)
        }
    }

    /**
     * Sets the role string in the bundle, refreshes the avatar and restyles both selectors so
     * exactly one shows the active style and white background; a false playSound means initial
     * setup with default avatar and no blur.
     */
    private fun changeParentRole(changeToDad: Boolean, playSound: Boolean = true) {
        userBundle?.userRole = if (changeToDad) "dad" else "mom"

        changeUserAvatar(!playSound)

        binding.tvSetupMom.setTextStyle(
            if (changeToDad) R.style.TipsScreenSelector_NonActive_White
            else R.style.TipsScreenSelector_Active_White
        )
        // A resource id of 0 removes the background from the inactive selector.
        binding.tvSetupMom.setBackgroundResource(
            if (!changeToDad) R.drawable.tips_background_custom_white_selector
            else 0
        )
        binding.tvSetupDad.setTextStyle(
            if (changeToDad) R.style.TipsScreenSelector_Active_White
            else R.style.TipsScreenSelector_NonActive_White
        )
        binding.tvSetupDad.setBackgroundResource(
            if (changeToDad) R.drawable.tips_background_custom_white_selector
            else 0
        )

        if (playSound) {
            blurryScreen()
        }
    }

    /**
     * Mirrors changeParentRole for the child's gender, writing "male" or "female" into the bundle.
     */
    private fun changeKidGender(changeToBoy: Boolean, playSound: Boolean = true) {
        userBundle?.kidGender = if (changeToBoy) "male" else "female"

        changeKidAvatar(!playSound)

        binding.tvSetupGirl.setTextStyle(
            if (changeToBoy) R.style.TipsScreenSelector_NonActive_White
            else R.style.TipsScreenSelector_Active_White
        )
        binding.tvSetupGirl.setBackgroundResource(
            if (!changeToBoy) R.drawable.tips_background_custom_white_selector
            else 0
        )
        binding.tvSetupBoy.setTextStyle(
            if (changeToBoy) R.style.TipsScreenSelector_Active_White
            else R.style.TipsScreenSelector_NonActive_White
        )
        binding.tvSetupBoy.setBackgroundResource(
            if (changeToBoy) R.drawable.tips_background_custom_white_selector
            else 0
        )

        if (playSound) {
            blurryScreen()
        }
    }

    /**
     * With hasError the role's default avatar is stored at once; otherwise an animation flips
     * through random avatars, and the bundle and parentAvatarImage are updated only on completion.
     */
    private fun changeUserAvatar(hasError: Boolean = false) {
        userBundle?.let { user ->

            if (hasError) {
                val defaultAvatar = AvatarUtils.getDefaultParentAvatar(user.userRole)

                binding.ivYourParentRole.loadImage(defaultAvatar)
                user.avatarId = defaultAvatar.replace(Regex(AVATAR_REGEXP), "")
                parentAvatarImage = defaultAvatar
            } else {
                val avatars = AvatarUtils.getRandomParentAvatars(user.userRole)

                // Cycle through the avatars one by one, ending on the last one
                userAvatarDisposable = Observable.range(0, avatars.size)
                        .concatMap { Observable.just(it).delay(SPEED, TimeUnit.MILLISECONDS) }
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe({
                            // The index comes from range(0, size), so it always lies inside the
                            // list.
                            binding.ivYourParentRole.loadImage(avatars[it])
                        }, {
                            Timber.e("#setup error change avatar, message: ${it.message}")
                        }, {
                            // Completion relies on a non-empty list, since last() throws on an
                            // empty one; if the subscription is disposed first, the bundle keeps
                            // its earlier avatar id.
                            binding.ivYourParentRole.loadImage(avatars.last())
                            user.avatarId = avatars.last().replace(Regex(AVATAR_REGEXP), "")
                            parentAvatarImage = avatars.last()
                        })
            }
        }
    }

    /**
     * Same flow as changeUserAvatar, applied to the child image and kidAvatarId and driven by
     * kidGender.
     */
    private fun changeKidAvatar(hasError: Boolean = false) {
        userBundle?.let { user ->

            if (hasError) {
                val defaultAvatar = AvatarUtils.getDefaultKidAvatar(user.kidGender)

                binding.ivYourChild.loadImage(defaultAvatar)
                user.kidAvatarId = defaultAvatar.replace(Regex(AVATAR_REGEXP), "")
                kidAvatarImage = defaultAvatar
            } else {
                val avatars = AvatarUtils.getRandomKidAvatars(user.kidGender)

                // Cycle through the avatars one by one, ending on the last one
                kidAvatarDisposable = Observable.range(0, avatars.size)
                        .concatMap { Observable.just(it).delay(SPEED, TimeUnit.MILLISECONDS) }
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe({
                            binding.ivYourChild.loadImage(avatars[it])
                        }, {
                            Timber.e("#setup error change avatar, message: ${it.message}")
                        }, {
                            binding.ivYourChild.loadImage(avatars.last())
                            user.kidAvatarId = avatars.last().replace(Regex(AVATAR_REGEXP), "")
                            kidAvatarImage = avatars.last()
                        })
            }
        }
    }

    private fun initDatePickerDialog() {
        // The dialog opens on the stored birth date, or on today when none is set yet.
        Calendar.getInstance().let { calendar ->
            calendar.time = userBundle?.birthAt ?: Date()

            datePickerDialog = MaterialStyledDatePickerDialog(
                    requireContext(), R.style.TipsAlertDialogTheme, this,
                    calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH)
            )
        }
    }

    override fun onDateSet(view: DatePicker?, year: Int, month: Int, day: Int) {
        Timber.d("#setup: year:$year - month:$month - day:$day")

        // The month is 0-based from DatePicker and matches Calendar's numbering. set(year, month,
        // day) leaves the hour, minute and second at the current local time.
        val calendar = GregorianCalendar(TimeZone.getDefault()).apply {
            set(year, month, day)
        }

        val date = calendar.time
        Timber.d("#setup date: $date")

        // Stored before setUserBirthDay runs, because that method reads birthAt for the field text
        // and the age label.
        userBundle?.birthAt = date

        setUserBirthDay()
    }

    /**
     * Clears any validation error, unlocks and restyles the OK button only the first time, then
     * shows the date and a label built from gender and age; lockAnimation false skips the blur
     * capture.
     */
    private fun setUserBirthDay(lockAnimation: Boolean = true) {
        binding.inputLayoutKidBirth.isErrorEnabled = false
        binding.inputLayoutKidBirth.error = ""

        if (!binding.layoutButtonOk.isEnabled) {
            binding.layoutButtonOk.isEnabled = true
            binding.layoutButtonOk.setBackgroundResource(R.drawable.tips_white_button_gray)
            binding.tvButtonOk.text = getString(R.string.tips_activity_setup_button_next, "👶")
            binding.tvButtonOk.setTextColor(
                    ContextCompat.getColor(requireContext(), R.color.tips_text_color_black1)
            )
        }

        binding.editKidBirth.setText(AppDateUtils.formatDateLocalized(userBundle?.birthAt))

        val ageInMonths = AppDateUtils.getMonthsSinceDate(userBundle?.birthAt)
        val babyAgeArray = AppDateUtils.getAgeLabelParts(resources, ageInMonths)

        // More than one age part uses the two-part format with the first and last parts; one part
        // uses the single format, and an empty result passes null through firstOrNull.
        val kidAge = if (babyAgeArray.size > 1) {
            getString(R.string.tips_setup_age_month_and_year_format,
                    babyAgeArray.first(), babyAgeArray.last())
        } else {
            getString(R.string.tips_setup_age_format, babyAgeArray.firstOrNull())
        }

        // Any value other than "female", including a null bundle, shows the boy label.
        val kidGender = if (userBundle?.kidGender == "female") {
            getString(R.string.tips_activity_setup_kid_girl)
        } else {
            getString(R.string.tips_activity_setup_kid_boy)
        }

        binding.tvButtonInfo.text = getString(R.string.tips_setup_button_text_format, kidGender, kidAge)
        binding.tvButtonInfo.setVisible(true)

        if (lockAnimation) {
            blurryScreen()
        }
    }

    /// MVP view callback

    override fun updateDeviceId(deviceId: String) {
        // Presenter callback; ignored while the bundle is null.
        userBundle?.deviceId = deviceId
    }

    override fun updatePushToken(pushToken: String) {
        userBundle?.pushToken = pushToken
    }

    override fun userCreatedOrUpdated(isCreated: Boolean, month: Int) {
        Timber.d("#setup user was: ${if (isCreated) "created" else "updated"}")

        // The month value is passed through unchanged as the event parameter.
        Analytics.trackEventWithParam("tips_app_onboarding_setup_finish", "month", month)

        (activity as OnboardingActivity?)?.changePage(1)
    }

    /**
     * The error stays on the birth field until setUserBirthDay clears it after the next date pick.
     */
    override fun showValidationError(@StringRes messageRes: Int) {
        Timber.d("#setup showValidationError")
        binding.inputLayoutKidBirth.isErrorEnabled = true
        binding.inputLayoutKidBirth.error = getString(messageRes)
    }

    override fun showProgress(show: Boolean) {
        Timber.d("#setup showProgress: $show")
        // While loading, the blurred snapshot and the spinner are shown and the button's elevation
        // is dropped to 0.
        binding.tvButtonOk.elevation = if (show) 0f else 4f
        binding.ivBlurryScreen.setVisible(show)
        binding.progressBar.setVisible(show)
    }

    override fun showError(message: String?) {
        Timber.d("#setup showError:$message")
        // Hides the loading state first so the screen is usable again; a null message falls back
        // to a generic error string.
        showProgress(false)
        Toast.makeText(context, message ?: getString(R.string.error_response_no_status), Toast.LENGTH_SHORT)
                .show()
    }

    override fun onStop() {
        // Dismissing the dialog and disposing both animations here stops callbacks from touching
        // the binding after the fragment stops; an interrupted animation never reaches its
        // completion block.
        datePickerDialog?.dismiss()

        kidAvatarDisposable?.dispose()
        userAvatarDisposable?.dispose()

        super.onStop()
    }

    /**
     * Hold the current animation subscriptions so onStop can dispose them.
     */
    private var kidAvatarDisposable: Disposable? = null
    private var userAvatarDisposable: Disposable? = null
}
