/*
 * Runs onboarding as one activity that swaps page fragments into a single frame and hands off to
 * the main screen once every step is done. changePage checks stored preferences in a fixed order
 * (token, customization, OAuth, pro access) and shows the first step that is not met. On each
 * start it fetches paywalls and purchaser state from the billing SDK and writes the results into
 * GeneralAppPreferences. The presenter can also mark pro access through showHasPro, and that flag
 * survives recreation.
 */
package com.beldelor.hellobelly.view.belly.onboarding

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import com.selnodex.Selnodex
import com.selnodex.errors.SelnodexErrorCode
import com.beldelor.hellobelly.R
import com.beldelor.hellobelly.core.di.components.ActivityComponent
import com.beldelor.hellobelly.data.preferences.BellyAppPreferences
import com.beldelor.hellobelly.data.preferences.GeneralAppPreferences
import com.beldelor.hellobelly.databinding.ActivityBellyOnboardingBinding
import com.beldelor.hellobelly.extensions.getAssetFallback
import com.beldelor.hellobelly.utils.DeviceUtils
import com.beldelor.hellobelly.utils.hasActiveAccess
import com.beldelor.hellobelly.utils.analytics.Analytics
import com.beldelor.hellobelly.view.base.mvp.MvpActivity
import com.beldelor.hellobelly.view.belly.main.MainActivity
import com.beldelor.hellobelly.view.belly.onboarding.pages.auth.AuthPageFragment
import com.beldelor.hellobelly.view.belly.onboarding.pages.customization.CustomizationPageFragment
import com.beldelor.hellobelly.view.belly.onboarding.pages.intro.IntroPageFragment
import com.beldelor.hellobelly.view.belly.onboarding.pages.paywall.PaywallPageFragment
import com.beldelor.hellobelly.view.belly.onboarding.pages.setup.SetupPageFragment
import com.evernote.android.state.State
import javax.inject.Inject
import timber.log.Timber

class OnboardingActivity :
    MvpActivity<ActivityBellyOnboardingBinding, IOnBoardingABTestView, OnBoardingABPresenter>(),
    IOnBoardingABTestView {

    companion object {
        /**
         * Starts onboarding with a plain intent that carries no extras or flags.
         */
        fun openScreen(context: Context) {
            val intent = Intent(context, OnboardingActivity::class.java)
            context.startActivity(intent)
        }

        /**
         * Bundle key under which onSaveInstanceState stores currentPage and from which initViews
         * reads it back.
         */
        private const val KEY_CURRENT_PAGE = "onboarding_current_page"
    }

    @Inject
    lateinit var preferences: GeneralAppPreferences

    @Inject
    lateinit var preferencesBelly: BellyAppPreferences

    @State
    var hasBundlePurchaseProduct = false

    @State
    var isRenewal = false

    /**
     * True if any one source reports pro: the presenter flag or either preference check. For
     * example, with no bundle purchase and no active present but hasProAccount true, the result is
     * true, so changePage finishes instead of showing the paywall.
     */
    private fun hasPro(): Boolean {
        return (hasBundlePurchaseProduct
                || preferences.isPresentProActive()
                || preferences.hasProAccount())
    }


    override val view = this
    override val bindingInflater: (LayoutInflater) -> ActivityBellyOnboardingBinding =
        ActivityBellyOnboardingBinding::inflate

    override val presenterCode: Int
        get() = 1224058929

    private var currentPage: Int? = null

    // Pages: 0 intro, 1 setup, 2 customization, 3 auth, 4 paywall
    private fun setCurrentPage(currentPage: Int?) {
        // Skips the transaction when the same page is requested again, so the fragment is not
        // rebuilt. Null or an index outside 0..4 builds no fragment, yet the index is still
        // recorded below; for example, 7 leaves the old fragment visible while currentPage becomes
        // 7.
        if (this.currentPage != currentPage) {
            val fragment = when (currentPage) {
                0 -> IntroPageFragment.newInstance()
                1 -> SetupPageFragment.newInstance()
                2 -> CustomizationPageFragment.newInstance()
                3 -> AuthPageFragment.newInstance()
                4 -> PaywallPageFragment.newInstance()
                else -> null
            }
            fragment?.let {
                supportFragmentManager.beginTransaction()
                    .setCustomAnimations(android.R.anim.slide_in_left, android.R.anim.slide_out_right)
                    .replace(R.id.frame_content, it)
                    .commit()
            }
        }
        this.currentPage = currentPage
    }

    /**
     * Picks the next page from preferences, not from the argument: the first unmet step wins. With
     * a token and customization done but no OAuth and no OAuth skip, page 3 is shown. The argument
     * only gates the call: routing runs when it equals the page currently shown, and otherwise
     * nothing happens.
     */
    fun changePage(currentPage: Int) {
        if (Timber.treeCount() > 0) Timber.d("#onboarding change page: $currentPage")
        if (this.currentPage != currentPage) return

        if (!preferencesBelly.hasToken()) {
            setCurrentPage(1)
        } else if (!preferencesBelly.isAppCustomized()) {
            setCurrentPage(2)
        } else if (!preferencesBelly.isUserOauthAuthorized() && !preferencesBelly.isUserOauthAuthorizedSkip()) {
            setCurrentPage(3)
        } else if (!hasPro()) {
            setCurrentPage(4)
        } else {
            finishWork()
        }
    }

    override fun initComponent(activityComponent: ActivityComponent) {
        activityComponent.injectBellyOnboardingActivity(this)
    }

    override fun initViews(savedInstanceState: Bundle?) {
        Analytics.trackEvent("onboarding_new_start")
        preferences.setDeviceId(DeviceUtils.getAndroidId(this))
        if (Timber.treeCount() > 0) Timber.d("#onboarding deviceId: ${preferences.getDeviceId()}")
        // On recreation the fragment manager restores the shown fragment itself, so only the index
        // is restored here; calling setCurrentPage would replace that fragment with a fresh
        // instance.
        if (savedInstanceState != null && savedInstanceState.containsKey(KEY_CURRENT_PAGE)) {
            currentPage = savedInstanceState.getInt(KEY_CURRENT_PAGE)
        } else {
            setCurrentPage(0)
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Nothing is written while currentPage is null, and initViews then falls back to the intro
        // page.
        currentPage?.let { outState.putInt(KEY_CURRENT_PAGE, it) }
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // Replaces the stored intent so that later getIntent calls see the newest one.
        setIntent(intent)
    }

    override fun onStart() {
        super.onStart()
        // Runs on every start, so paywalls and purchases are refreshed each time the screen comes
        // back into view.
        checkPaywalls()
        checkAndRestorePurchases {}
    }

    /**
     * Fires two independent SDK requests whose callbacks may arrive in either order, and both can
     * write owned purchases. onSuccess runs only when restore succeeds with active access. Errors
     * and no-access results are only logged, and this restore path never clears stored purchases.
     */
    fun checkAndRestorePurchases(onSuccess: (() -> Unit)) {
        Selnodex.restorePurchases { purchaserInfo, _, error ->
            if (error == null) {
                if (purchaserInfo != null && purchaserInfo.hasActiveAccess()) {
                    if (Timber.treeCount() > 0) Timber.d("#billing restorePurchases, has all need access levels")
                    preferences.setOwnedPurchases(purchaserInfo)
                    onSuccess.invoke()
                } else {
                    if (Timber.treeCount() > 0) Timber.d("#billing restorePurchases, no valid purchases")
                }
            } else {
                if (Timber.treeCount() > 0) Timber.e("#billing error restore purchase, message: ${error.message}, errorCode: ${error.selnodexErrorCode}")
            }
        }

        Selnodex.getPurchaserInfo { purchaserInfo, error ->
            if (error == null) {
                if (purchaserInfo != null && purchaserInfo.hasActiveAccess()) {
                    if (Timber.treeCount() > 0) Timber.d("#billing getPurchaserInfo, has all need access levels")
                    preferences.setOwnedPurchases(purchaserInfo)
                } else {
                    if (Timber.treeCount() > 0) Timber.d("#billing getPurchaserInfo, no valid purchases")
                    // Unlike the restore path, a successful lookup without active access wipes the
                    // stored purchases.
                    preferences.clearOwnedPurchases()
                }
            } else {
                if (Timber.treeCount() > 0) Timber.e("#billing error purchaser info, message: ${error.message}, errorCode: ${error.selnodexErrorCode}")
            }
        }
    }

    fun checkPaywalls() {
        Selnodex.getPaywalls(true) { paywalls, products, error ->
            if (error == null) {
                if (Timber.treeCount() > 0) Timber.d("#billing get paywalls success")
                preferences.saveSelnodexData(paywalls, products)
            } else {
                if (Timber.treeCount() > 0) Timber.e("#billing error get paywalls, errorCode: ${error.selnodexErrorCode}, message: ${error.message}")

                // Only these three codes switch to the bundled asset fallback; any other error is
                // logged and leaves the previously saved paywall data as it is.
                if (error.selnodexErrorCode == SelnodexErrorCode.PAYWALL_NOT_FOUND
                    || error.selnodexErrorCode == SelnodexErrorCode.PRODUCT_NOT_FOUND
                    || error.selnodexErrorCode == SelnodexErrorCode.SERVER_ERROR
                ) {
                    Selnodex.setFallbackPaywalls(getAssetFallback()) { error ->
                        if (error == null) {
                            if (Timber.treeCount() > 0) Timber.d("#billing set fallback paywalls success")
                        } else {
                            if (Timber.treeCount() > 0) Timber.e("#billing error get fallback paywalls, errorCode: ${error.selnodexErrorCode}, message: ${error.message}")
                        }
                    }
                }
            }
        }
    }

    fun finishWork() {
        Analytics.trackEvent("onboarding_new_finish")
        val intent = Intent(this, MainActivity::class.java)
        // Clearing the task and starting a new one leaves MainActivity as the only screen, so Back
        // cannot return to onboarding.
        intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK
        startActivity(intent)
        finish()
    }

    override fun showHasPro() {
        if (Timber.treeCount() > 0) Timber.d("#onboarding showHasPro")
        // Takes effect on the next changePage, where hasPro sees it and the routing skips the
        // paywall.
        hasBundlePurchaseProduct = true
    }

    override fun createPresenter(): OnBoardingABPresenter {
        return OnBoardingABPresenter()
    }

}
