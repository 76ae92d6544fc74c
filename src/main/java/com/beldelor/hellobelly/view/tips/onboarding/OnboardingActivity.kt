/*
 * Runs a paged first-launch flow that shows intro, setup, customization, authorization and paywall
 * fragments one at a time in a single frame, then hands off to MainActivity. Pages report back
 * through changePage, which picks the next page from stored login, customization and authorization
 * flags and from hasPro. Each onStart refreshes paywall and purchase data through the billing SDK
 * into GeneralAppPreferences. A purchase seen during the session is kept in @State fields so it
 * survives recreation.
 */
package com.beldelor.hellobelly.view.tips.onboarding

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import androidx.appcompat.app.AlertDialog
import com.selnodex.Selnodex
import com.selnodex.errors.SelnodexErrorCode
import com.beldelor.hellobelly.R
import com.beldelor.hellobelly.core.di.components.ActivityComponent
import com.beldelor.hellobelly.data.preferences.BellyAppPreferences
import com.beldelor.hellobelly.data.preferences.GeneralAppPreferences
import com.beldelor.hellobelly.data.preferences.TipsAppPreferences
import com.beldelor.hellobelly.databinding.ActivityTipsIntroBinding
import com.beldelor.hellobelly.extensions.getAssetFallback
import com.beldelor.hellobelly.utils.DeviceUtils
import com.beldelor.hellobelly.utils.DialogUtils
import com.beldelor.hellobelly.utils.ShareUtils
import com.beldelor.hellobelly.utils.analytics.Analytics
import com.beldelor.hellobelly.utils.hasActiveAccess
import com.beldelor.hellobelly.view.base.mvp.MvpActivity
import com.beldelor.hellobelly.view.tips.main.MainActivity
import com.beldelor.hellobelly.view.tips.onboarding.pages.auth.AuthPageFragment
import com.beldelor.hellobelly.view.tips.onboarding.pages.customization.CustomizationPageFragment
import com.beldelor.hellobelly.view.tips.onboarding.pages.intro.IntroPageFragment
import com.beldelor.hellobelly.view.tips.onboarding.pages.paywall.PaywallPageFragment
import com.beldelor.hellobelly.view.tips.onboarding.pages.setup.SetupPageFragment
import com.evernote.android.state.State
import javax.inject.Inject
import timber.log.Timber

class OnboardingActivity : MvpActivity<ActivityTipsIntroBinding, IOnboardingView, OnboardingPresenter>(), IOnboardingView {

    @Inject
    lateinit var preferences: GeneralAppPreferences
    @Inject
    lateinit var preferencesBelly: BellyAppPreferences
    @Inject
    lateinit var preferencesTips: TipsAppPreferences

    @State
    var hasPurchase = false
    @State
    var paywallVariant: String? = null
    /**
     * Within this class it is only read, by sendFeedback, which passes it to the feedback email.
     */
    @State
    var boughtPurchaseId: String? = null

    /**
     * Index of the fragment now in the frame; null until initViews sets page 0. It is not saved in
     * state, so it starts over as null after recreation.
     */
    private var currentPage: Int? = null
    private var processingDialog: AlertDialog? = null
    private var problemDialog: AlertDialog? = null

    override val bindingInflater: (LayoutInflater) -> ActivityTipsIntroBinding = ActivityTipsIntroBinding::inflate
    override val view get() = this
    override fun createPresenter() = OnboardingPresenter()
    override val presenterCode = -2108855149

    /**
     * Pro counts if any one source says so: a purchase seen this session, or either pro flag held
     * in general preferences.
     */
    private fun hasPro(): Boolean {
        return hasPurchase || preferences.isPresentProActive() || preferences.hasProAccount()
    }

    override fun initComponent(component: ActivityComponent) {
        component.injectOnboardingActivity(this)
    }

    /**
     * Fills the device id and locale only when they are not yet stored, so later launches keep the
     * first values. It then builds both dialogs once and shows page 0.
     */
    override fun initViews(savedInstanceState: Bundle?) {
        Analytics.trackEvent("tips_app_onboarding_start")
        if (preferences.getDeviceId() == null) preferences.setDeviceId(DeviceUtils.getAndroidId(this@OnboardingActivity))
        if (preferencesTips.locale == null)
            preferencesTips.setLocale(TipsAppPreferences.getSupportedLanguage(resources))

        processingDialog = DialogUtils.createProcessingDialog(this)
        problemDialog = DialogUtils.createPurchaseProblemDialog(this) { this.sendFeedback() }

        setCurrentPage(0)
    }

    override fun onNewIntent(intent: Intent) {
        val fragment = supportFragmentManager.findFragmentById(R.id.frame_content)
        // Leaves the flow only when the paywall is on screen and pro has become true by the time a
        // new intent arrives.
        if (hasPro() && fragment is PaywallPageFragment) {
            // Posting to the content view runs finishWork after the current callback returns, not
            // in the middle of onNewIntent.
            binding.content.post { finishWork() }
        }
        super.onNewIntent(intent)
    }

    override fun onStart() {
        super.onStart()
        // Runs on every start, not just the first, so paywall and purchase data are refreshed when
        // the user comes back. The empty lambda means a found purchase only updates preferences
        // here.
        checkPaywalls()
        checkAndRestorePurchases { }
    }

    override fun onStop() {
        // Both dialogs are created once in initViews and reused; dismissing them here keeps
        // neither showing while the activity is stopped.
        problemDialog?.dismiss()
        processingDialog?.dismiss()
        super.onStop()
    }

    override fun showHasPro() {
        // The tree count check skips building the log message when no logging tree is planted; the
        // same guard is used throughout.
        if (Timber.treeCount() > 0) Timber.d("#onboarding showHasPro")
        hasPurchase = true
    }

    fun sendFeedback() {
        preferences.setFeedbackPurchaseProblem(true)
        ShareUtils.sendFeedbackEmail(this,
            preferencesTips.user?.id, preferences.getDeviceId(), boughtPurchaseId)
    }

    /**
     * Swaps the frame to the fragment for position 0 to 4 only when it differs from currentPage.
     * Any other value, null included, adds no fragment but is still stored as currentPage.
     */
    private fun setCurrentPage(position: Int?) {
        if (currentPage != position) {
            val pageFragment = when (position) {
                0 -> IntroPageFragment.newInstance()
                1 -> SetupPageFragment.newInstance()
                2 -> CustomizationPageFragment.newInstance()
                3 -> AuthPageFragment.newInstance()
                4 -> PaywallPageFragment.newInstance()
                else -> null
            }
            if (pageFragment != null) {
                supportFragmentManager.beginTransaction()
                    .setCustomAnimations(android.R.anim.slide_in_left, android.R.anim.slide_out_right)
                    .replace(R.id.frame_content, pageFragment)
                    .commit()
            }
        }
        currentPage = position
    }

    fun changePage(position: Int) {
        if (Timber.treeCount() > 0) Timber.d("#onboarding change page: $position")
        // Only the page that is showing may advance the flow, so a call whose position differs
        // from currentPage is ignored. The position does not choose the next page; the checks
        // below do, in order. For example, a logged-in, customized user who skipped authorization
        // and has no pro goes to page 4.
        if (currentPage != position) return

        when {
            !preferencesTips.isLoggedIn() -> setCurrentPage(1)
            !preferencesTips.isAppCustomized -> setCurrentPage(2)
            !preferencesTips.isUserOauthAuthorized()
                    && !preferencesTips.isUserOauthAuthorizedSkip() -> setCurrentPage(3)
            !hasPro() -> setCurrentPage(4)
            else -> finishWork()
        }
    }

    /**
     * Starts two independent async billing requests, with no ordering between their callbacks.
     * Only the restore path calls onSuccess, and only when the result has active access. Errors
     * are logged and leave stored purchases as they were.
     */
    fun checkAndRestorePurchases(onSuccess: () -> Unit) {
        //check restore premium:
        Selnodex.restorePurchases { purchaserInfo, _, error ->
            if (error == null) {
                if (purchaserInfo != null && purchaserInfo.hasActiveAccess()) {
                    if (Timber.treeCount() > 0) Timber.d("#billing restorePurchases, has all need access levels")
                    preferences.setOwnedPurchases(purchaserInfo)
                    onSuccess()
                } else {
                    if (Timber.treeCount() > 0) Timber.d("#billing restorePurchases, no valid purchases")
                }
            } else {
                if (Timber.treeCount() > 0) Timber.e("#billing error restore purchase, message: ${error.message}, " +
                            "errorCode: ${error.selnodexErrorCode}")
            }
        }
        //update local store cache by fresh data:
        Selnodex.getPurchaserInfo { purchaserInfo, error ->
            if (error == null) {
                if (purchaserInfo != null && purchaserInfo.hasActiveAccess()) {
                    if (Timber.treeCount() > 0) Timber.d("#billing getPurchaserInfo, has all need access levels")
                    preferences.setOwnedPurchases(purchaserInfo)
                } else {
                    if (Timber.treeCount() > 0) Timber.d("#billing getPurchaserInfo, no valid purchases")
                    // Unlike the restore path, a successful answer without active access clears
                    // the cached purchases, so stored state follows the latest purchaser info.
                    preferences.clearOwnedPurchases()
                }
            } else {
                if (Timber.treeCount() > 0) Timber.e("#billing error purchaser info, message: ${error.message}, " +
                            "errorCode: ${error.selnodexErrorCode}")
            }
        }
    }

    fun checkPaywalls() {
        Selnodex.getPaywalls(true) { paywalls, products, error ->
            if (error == null) {
                if (Timber.treeCount() > 0) Timber.d("#billing get paywalls success")
                preferences.saveSelnodexData(paywalls, products)
            } else {
                if (Timber.treeCount() > 0) Timber.e("#billing error get paywalls, errorCode: ${error.selnodexErrorCode}, " +
                            "message: ${error.message}")

                // Only missing-paywall, missing-product or server errors fall back to the data
                // from getAssetFallback; any other error is just logged.
                if (error.selnodexErrorCode == SelnodexErrorCode.PAYWALL_NOT_FOUND
                        || error.selnodexErrorCode == SelnodexErrorCode.PRODUCT_NOT_FOUND
                        || error.selnodexErrorCode == SelnodexErrorCode.SERVER_ERROR) {
                    Selnodex.setFallbackPaywalls(getAssetFallback()) { fallbackError ->
                        if (fallbackError == null) {
                            if (Timber.treeCount() > 0) Timber.d("#billing set fallback paywalls success")
                        } else {
                            if (Timber.treeCount() > 0) Timber.e("#billing error get fallback paywalls, " +
                                        "errorCode: ${fallbackError.selnodexErrorCode}, " +
                                        "message: ${fallbackError.message}")
                        }
                    }
                }
            }
        }
    }

    fun finishWork() {
        Analytics.trackEvent("tips_app_onboarding_finish")
        // CLEAR_TASK with NEW_TASK removes every activity in the task before MainActivity starts,
        // so Back cannot return to onboarding. finish() also ends this instance explicitly.
        startActivity(Intent(this, MainActivity::class.java).setFlags(
            Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK))
        finish()
    }

    companion object {
        fun openScreen(activity: Activity) {
            activity.startActivity(Intent(activity, OnboardingActivity::class.java))
        }
    }
}
