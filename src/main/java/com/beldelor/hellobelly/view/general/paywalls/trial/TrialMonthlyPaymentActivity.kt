/*
 * Shows a trial subscription offer, fills in its price when the presenter delivers a product, and
 * runs the purchase through the Selnodex billing client. showPurchase stores the product in
 * trialPurchase, which buyPurchase and sendFeedback later read, so buying does nothing until a
 * product has been shown. Purchase, restore and paywall callbacks write access data into
 * GeneralAppPreferences and show or hide the shared processing dialog, problem dialog and internet
 * snackbar. Every way out of the screen goes through finishWork, which restarts MainActivity in a
 * fresh task.
 */
package com.beldelor.hellobelly.view.general.paywalls.trial

import android.content.Intent
import android.graphics.drawable.AnimationDrawable
import android.os.Bundle
import android.view.LayoutInflater
import androidx.appcompat.app.AlertDialog
import com.selnodex.Selnodex
import com.selnodex.errors.SelnodexErrorCode
import com.selnodex.models.ProductModel
import com.beldelor.hellobelly.R
import com.beldelor.hellobelly.core.di.components.ActivityComponent
import com.beldelor.hellobelly.data.preferences.BellyAppPreferences
import com.beldelor.hellobelly.data.preferences.GeneralAppPreferences
import com.beldelor.hellobelly.databinding.ActivityGeneralTrialPaymentBinding
import com.beldelor.hellobelly.extensions.createInternetSnackbar
import com.beldelor.hellobelly.extensions.getAssetFallback
import com.beldelor.hellobelly.utils.AnimationUtils
import com.beldelor.hellobelly.utils.DialogUtils
import com.beldelor.hellobelly.utils.ShareUtils
import com.beldelor.hellobelly.utils.TextsUtils
import com.beldelor.hellobelly.utils.analytics.Analytics
import com.beldelor.hellobelly.utils.getProductInfo
import com.beldelor.hellobelly.utils.hasActiveAccess
import com.beldelor.hellobelly.view.base.mvp.MvpActivity
import com.beldelor.hellobelly.view.belly.main.MainActivity
import com.beldelor.hellobelly.view.general.about_subscription.AboutSubscriptionActivity
import com.evernote.android.state.State
import com.google.android.material.snackbar.Snackbar
import timber.log.Timber
import javax.inject.Inject

class TrialMonthlyPaymentActivity : MvpActivity<ActivityGeneralTrialPaymentBinding, ITrialMonthlyPaymentView, TrialMonthlyPaymentPresenter>(), ITrialMonthlyPaymentView {

    companion object {
        /**
         * Bundle key used when restoring paywallVariant from saved state.
         */
        const val EXTRA_PAYWALL_VARIANT = "extra::paywall_variant"

        /**
         * Passed as the third argument to AnimationUtils.createFrameAnimation along with frame set
         * 3.
         */
        private const val ANIMATION = 50
    }

    @Inject
    lateinit var preferences: GeneralAppPreferences
    @Inject
    lateinit var preferencesBelly: BellyAppPreferences

    /**
     * The dialogs and the snackbar are created once in initViews and reused; later code reaches
     * them null-safely, so calls made before initViews are skipped.
     */
    private var snackbarInternet: Snackbar? = null
    private var processingDialog: AlertDialog? = null
    private var problemDialog: AlertDialog? = null
    private var animationDrawable: AnimationDrawable? = null

    /**
     * Kept across recreation through the state-saving annotation; only initArgs assigns it here,
     * so it stays null on a first launch.
     */
    @State
    var paywallVariant: String? = null

    /**
     * Set only by showPurchase; buyPurchase returns early and the feedback email sends a null
     * product id while it is null.
     */
    private var trialPurchase: ProductModel? = null

    override val bindingInflater: (LayoutInflater) -> ActivityGeneralTrialPaymentBinding = ActivityGeneralTrialPaymentBinding::inflate

    /**
     * Hash of the class's canonical name, or of "trial" when there is none, so the value stays the
     * same for every instance of this screen.
     */
    override val presenterCode: Int
        get() = (TrialMonthlyPaymentActivity::class.java.getCanonicalName() ?: "trial").hashCode()

    override val view: TrialMonthlyPaymentActivity = this

    override fun createPresenter(): TrialMonthlyPaymentPresenter = TrialMonthlyPaymentPresenter()

    override fun initArgs(savedInstanceState: Bundle?) {
        // Reads the variant only from a saved bundle; when savedInstanceState is null the field
        // keeps its current value.
        savedInstanceState?.let {
            paywallVariant = it.getString(EXTRA_PAYWALL_VARIANT, null)
        }
    }

    override fun initComponent(component: ActivityComponent) {
        component.injectTrialMonthlyPaymentActivity(this)
    }

    override fun initViews(savedInstanceState: Bundle?) {
        Analytics.trackEvent("paywall_trial_show")

        processingDialog = DialogUtils.createProcessingDialog(this)

        problemDialog = DialogUtils.createPurchaseProblemDialog(this, ::sendFeedback)

        // The retry action hides the snackbar, then starts a paywall refresh and a restore check;
        // both run asynchronously and neither waits for the other.
        snackbarInternet = binding.root.createInternetSnackbar {
            if (snackbarInternet != null) snackbarInternet?.dismiss()
            checkPaywalls()
            checkAndRestorePurchases()
        }

        // The drawable is only built here; onResume starts it and onPause or onLowMemory stops it,
        // so it runs only while the screen is in the foreground.
        animationDrawable = AnimationUtils.createFrameAnimation(this, AnimationUtils.frameIdsSet3, ANIMATION)
        binding.ivSinglePurchaseAnimation.setImageDrawable(animationDrawable)

        binding.tvAboutSubscription.setOnClickListener {
            startActivity(Intent(this, AboutSubscriptionActivity::class.java))
        }
        binding.tvPrivacyPolicy.setOnClickListener { TextsUtils.openPrivacyPolicy(this) }
        binding.tvTermsOfUse.setOnClickListener { TextsUtils.openTermsOfUse(this) }

        // The close icon and the no-thanks text send the same event and exit the same way.
        binding.ivClose.setOnClickListener {
            Analytics.trackEvent("paywall_trial_close")
            finishWork()
        }
        binding.tvNoThanks.setOnClickListener {
            Analytics.trackEvent("paywall_trial_close")
            finishWork()
        }
        // Tapping the trial card starts the purchase flow for the product stored by showPurchase.
        binding.frameSingleApp.setOnClickListener { buyPurchase() }
    }

    override fun closeScreen() {
        finishWork()
    }

    override fun onLowMemory() {
        animationDrawable?.stop()
        super.onLowMemory()
    }

    override fun onPause() {
        animationDrawable?.stop()
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
        animationDrawable?.start()
    }

    override fun onStop() {
        // The debug line is written only when at least one Timber tree is planted, a check
        // repeated before every log call in this class.
        if (Timber.treeCount() > 0) {
            Timber.d("#billing stop")
        }
        // Dismissing the dialogs and snackbar on stop keeps them from staying attached to a window
        // that is no longer shown.
        if (null != problemDialog) problemDialog?.dismiss()
        if (null != processingDialog) processingDialog?.dismiss()
        if (null != snackbarInternet) snackbarInternet?.dismiss()

        super.onStop()
    }

    override fun showPurchase(purchase: ProductModel) {
        // Stored before formatting so the product can still be bought even if no price info is
        // found.
        trialPurchase = purchase

        var price: String? = null
        // When getProductInfo returns null, price stays null and is passed as-is to the trial text
        // format.
        val productInfo = getProductInfo(purchase)
        if (productInfo != null) {
            // Formats the raw price with the product's own format resource; if that result is
            // null, the raw price is used.
            price = getString(productInfo.priceFormat, productInfo.price)
            if (price == null) price = productInfo.price
        }

        // The text is built from one string resource filled with a fixed symbol and the price.
        binding.tvTrialPurchaseText.setText(getString(R.string.general_three_days_trial_price_format, "\uD83D\uDC97", price))
    }

    private fun sendFeedback() {
        // The problem flag is saved before the email intent starts.
        preferences.setFeedbackPurchaseProblem(true)
        ShareUtils.sendFeedbackEmail(this, preferencesBelly.userId, preferences.getDeviceId(), trialPurchase?.vendorProductId)
    }

    private fun buyPurchase() {
        val purchase = trialPurchase ?: return

        // The processing dialog covers the whole billing flow; the callback dismisses it first,
        // whatever the outcome.
        processingDialog?.show()

        Selnodex.makePurchase(this, purchase) { purchaserInfo, purchaseToken, googleValidationResult, _, error ->
            processingDialog?.dismiss()

            if (null == error) {
                if (Timber.treeCount() > 0) {
                    Timber.d("#billing makePurchase: $purchaserInfo")
                }

                // Success counts only when the returned info grants active access; a null-error
                // result without access is only logged.
                if (purchaserInfo != null && purchaserInfo.hasActiveAccess()) {
                    if (Timber.treeCount() > 0) {
                        Timber.d("#billing makePurchase, has all need access levels")
                    }

                    val params = HashMap<String, Any?>()
                    params["purchase_name"] = purchase.vendorProductId
                    params["is_selnodex"] = true
                    Analytics.trackEventWithParams("paywall_trial_purchase", params)

                    // Owned purchases are saved after the analytics event; the screen stays open
                    // afterwards.
                    preferences.setOwnedPurchases(purchaserInfo)

                    processingDialog?.dismiss()
                    if (problemDialog != null) problemDialog?.dismiss()
                }
            } else if (error.selnodexErrorCode == SelnodexErrorCode.USER_CANCELED) {
                // Purchase was canceled by user
            } else {
                if (Timber.treeCount() > 0) {
                    Timber.e("#billing error buy purchase, message: ${error.message}, errorCode: ${error.selnodexErrorCode}")
                }

                val params = HashMap<String, Any?>()
                params["purchase_name"] = purchase.vendorProductId
                params["purchase_response_code"] = error.selnodexErrorCode
                params["purchase_debug_message"] = error.message
                params["is_selnodex"] = true
                Analytics.trackEventWithParams("purchase_error", params)

                // An already-owned item triggers a restore check, which can save access without a
                // new purchase; server, auth, timeout and lookup errors show the internet snackbar
                // with its retry; every other code opens the problem dialog, which offers the
                // feedback email.
                when (error.selnodexErrorCode) {
                    SelnodexErrorCode.ITEM_ALREADY_OWNED -> checkAndRestorePurchases()
                    SelnodexErrorCode.AUTHENTICATION_ERROR,
                    SelnodexErrorCode.BILLING_SERVICE_TIMEOUT,
                    SelnodexErrorCode.SERVER_ERROR,
                    SelnodexErrorCode.BAD_REQUEST,
                    SelnodexErrorCode.REQUEST_FAILED,
                    SelnodexErrorCode.PAYWALL_NOT_FOUND,
                    SelnodexErrorCode.PRODUCT_NOT_FOUND -> {
                        snackbarInternet?.show()
                    }
                    else -> {
                        processingDialog?.dismiss()
                        problemDialog?.show()
                    }
                }
            }
        }
    }

    private fun checkAndRestorePurchases() {
        // Restore only ever adds owned purchases and closes open dialogs; it never clears stored
        // data, and errors are only logged.
        Selnodex.restorePurchases { purchaserInfo, googleValidationResults, error ->
            if (error == null) {
                if (purchaserInfo != null && purchaserInfo.hasActiveAccess()) {
                    if (Timber.treeCount() > 0) {
                        Timber.d("#billing restorePurchases, has all need access levels")
                    }

                    preferences.setOwnedPurchases(purchaserInfo)

                    if (snackbarInternet != null) snackbarInternet?.dismiss()
                    if (processingDialog != null) processingDialog?.dismiss()
                    if (problemDialog != null) problemDialog?.dismiss()
                }
            } else {
                if (Timber.treeCount() > 0) {
                    Timber.e("#billing error restore purchase, message: ${error.message}, errorCode: ${error.selnodexErrorCode}")
                }
            }
        }

        // Runs alongside the restore request instead of after it; a successful reply without
        // active access clears the stored purchases, while an error leaves them untouched.
        Selnodex.getPurchaserInfo { purchaserInfo, error ->
            if (null == error) {
                if (purchaserInfo != null && purchaserInfo.hasActiveAccess()) {
                    if (Timber.treeCount() > 0) {
                        Timber.d("#billing getPurchaserInfo, has all need access levels")
                    }
                    preferences.setOwnedPurchases(purchaserInfo)
                } else {
                    preferences.clearOwnedPurchases()
                }
            } else {
                if (Timber.treeCount() > 0) {
                    Timber.e("#billing error purchaser info, message: ${error.message}, errorCode: ${error.selnodexErrorCode}")
                }
            }
        }
    }

    private fun checkPaywalls() {
        // On success, the fetched paywalls and products are cached in preferences; the true
        // argument is passed unchanged to getPaywalls.
        Selnodex.getPaywalls(true) { paywalls, products, error ->
            if (error == null) {
                if (Timber.treeCount() > 0) Timber.d("#billing get paywalls success")
                preferences.saveSelnodexData(paywalls, products)
            } else {
                if (Timber.treeCount() > 0) {
                    Timber.e("#billing error get paywalls, errorCode: ${error.selnodexErrorCode}, message: ${error.message}")
                }
                // Only missing paywall, missing product and server errors fall back to the bundled
                // asset paywalls; other errors are only logged.
                if (error.selnodexErrorCode == SelnodexErrorCode.PAYWALL_NOT_FOUND ||
                    error.selnodexErrorCode == SelnodexErrorCode.PRODUCT_NOT_FOUND ||
                    error.selnodexErrorCode == SelnodexErrorCode.SERVER_ERROR) {
                    Selnodex.setFallbackPaywalls(getAssetFallback()) { fallbackError ->
                        if (fallbackError == null) {
                            if (Timber.treeCount() > 0) Timber.d("#billing set fallback paywalls success")
                        } else {
                            if (Timber.treeCount() > 0) {
                                Timber.e("#billing error get fallback paywalls, errorCode: ${fallbackError.selnodexErrorCode}, message: ${fallbackError.message}")
                            }
                        }
                    }
                }
            }
        }
    }

    private fun finishWork() {
        val intent = Intent(this, MainActivity::class.java)
        // NEW_TASK together with CLEAR_TASK removes this screen and everything below it, so
        // MainActivity becomes the only activity in the task and back does not return here.
        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
        startActivity(intent)
        finish()
    }
}
