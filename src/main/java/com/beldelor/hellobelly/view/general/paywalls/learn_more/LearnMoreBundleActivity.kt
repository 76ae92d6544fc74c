/*
 * Shows a screen listing the family of apps and offers a bundle purchase through the Selnodex
 * billing library, starting either as a purchase follow-up via openScreen or as a plain listing
 * via createIntent. Launch extras become @State fields in initArgs, and the presenter is built
 * from those fields, so they must be set before createPresenter runs. The presenter pushes the
 * product and paywall back through showPurchase and trackPaywall; buyPurchase then uses the stored
 * product and paywall name. Every onStart, and every retry from the internet snackbar, re-fetches
 * paywalls and re-syncs owned purchases into GeneralAppPreferences.
 */
package com.beldelor.hellobelly.view.general.paywalls.learn_more

import android.content.Context
import android.content.Intent
import android.graphics.drawable.AnimationDrawable
import android.os.Bundle
import android.view.LayoutInflater
import androidx.appcompat.app.AlertDialog
import com.selnodex.Selnodex
import com.selnodex.errors.SelnodexErrorCode
import com.selnodex.models.PaywallModel
import com.selnodex.models.ProductModel
import com.beldelor.hellobelly.R
import com.beldelor.hellobelly.core.di.components.ActivityComponent
import com.beldelor.hellobelly.data.preferences.BellyAppPreferences
import com.beldelor.hellobelly.data.preferences.GeneralAppPreferences
import com.beldelor.hellobelly.databinding.ActivityGeneralLearnMoreBundleBinding
import com.beldelor.hellobelly.extensions.getAssetFallback
import com.beldelor.hellobelly.extensions.allAppsCount
import com.beldelor.hellobelly.extensions.createInternetSnackbar
import com.beldelor.hellobelly.extensions.getAppStoreName
import com.beldelor.hellobelly.extensions.setVisible
import com.beldelor.hellobelly.utils.AnimationUtils
import com.beldelor.hellobelly.utils.DialogUtils
import com.beldelor.hellobelly.utils.ShareUtils
import com.beldelor.hellobelly.utils.analytics.Analytics
import com.beldelor.hellobelly.utils.getProductInfo
import com.beldelor.hellobelly.utils.hasActiveAccess
import com.beldelor.hellobelly.utils.isBundleVendorId
import com.beldelor.hellobelly.view.base.mvp.MvpActivity
import com.beldelor.hellobelly.view.belly.main.MainActivity
import com.evernote.android.state.State
import com.google.android.material.snackbar.Snackbar
import javax.inject.Inject
import timber.log.Timber

class LearnMoreBundleActivity : MvpActivity<ActivityGeneralLearnMoreBundleBinding, ILearnMoreBundleView, LearnMoreBundlePresenter>(), ILearnMoreBundleView {

    /**
     * The three APP_ values are sent as the "app" parameter of the allapps_app_click event, one
     * per app card.
     */
    companion object {
        private const val APP_HB = "hellobaby"
        private const val APP_BS = "babysnap"
        private const val APP_BT = "babytips"

        private const val EXTRA_PAYWALL_DEVELOPER_ID = "extra::paywall_developer_id"
        private const val EXTRA_PAYWALL_SKIPPED = "extra::paywall_skipped"
        private const val EXTRA_SHOW_APP_BUNDLE = "extra::show_app_bundle"
        private const val EXTRA_IS_DISCOUNT = "extra::payment_is_discount"
        private const val EXTRA_IS_REPEAT = "extra::payment_is_repeat"
        private const val EXTRA_PURCHASE = "extra::purchase"

        /**
         * Opens the screen in listing mode: only EXTRA_SHOW_APP_BUNDLE is set, so the variant,
         * purchase and flag extras are left unset.
         */
        fun createIntent(context: Context): Intent {
            return Intent(context, LearnMoreBundleActivity::class.java)
                .putExtra(EXTRA_SHOW_APP_BUNDLE, true)
        }

        /**
         * Starts the screen only for a bundle product: a null purchase, or one that
         * isBundleVendorId rejects, returns without launching anything.
         */
        fun openScreen(context: Context, purchase: String?, developerPaywallVariant: String?,
                       paywallSkipped: Boolean = false, isRepeat: Boolean = false, isDiscount: Boolean = false) {
            if (purchase == null || !isBundleVendorId(purchase)) return
            Intent(context, LearnMoreBundleActivity::class.java).apply {
                putExtra(EXTRA_PAYWALL_DEVELOPER_ID, developerPaywallVariant)
                putExtra(EXTRA_PAYWALL_SKIPPED, paywallSkipped)
                putExtra(EXTRA_IS_DISCOUNT, isDiscount)
                putExtra(EXTRA_IS_REPEAT, isRepeat)
                putExtra(EXTRA_PURCHASE, purchase)
            }.also { context.startActivity(it) }
        }
    }

    @Inject
    lateinit var preferences: GeneralAppPreferences

    @Inject
    lateinit var preferencesBelly: BellyAppPreferences

    @State
    var developerPaywallVariant: String? = null

    @State
    var paywallName: String? = null

    @State
    var paywallSkipped = false

    @State
    var showAppBundle = false

    @State
    var isDiscount = false

    @State
    var isRepeat = false

    @State
    var vendorPurchaseId: String? = null

    /**
     * Set only by showPurchase; until then buyPurchase does nothing.
     */
    private var bundlePurchase: ProductModel? = null

    private var snackbarInternet: Snackbar? = null
    private var processingDialog: AlertDialog? = null
    private var problemDialog: AlertDialog? = null

    /**
     * Started in onStart and stopped in onStop and onLowMemory, so it only runs while the screen
     * is visible.
     */
    private var animationFamilyDrawable: AnimationDrawable? = null

    /**
     * Combines the class name with the variant before hashing, so each variant gets its own code;
     * with a null variant the literal text "null" is appended.
     */
    override val presenterCode: Int
        get() = ("${LearnMoreBundleActivity::class.java.canonicalName ?: "learn_more_"}$developerPaywallVariant").hashCode()

    override val bindingInflater: (LayoutInflater) -> ActivityGeneralLearnMoreBundleBinding =
        ActivityGeneralLearnMoreBundleBinding::inflate

    override val view: LearnMoreBundleActivity = this

    override fun createPresenter(): LearnMoreBundlePresenter {
        return LearnMoreBundlePresenter(isRepeat, isDiscount, developerPaywallVariant, vendorPurchaseId)
    }

    /**
     * With a null bundle nothing is read, and every field keeps its default (null or false).
     */
    override fun initArgs(savedInstanceState: Bundle?) {
        savedInstanceState?.let {
            developerPaywallVariant = it.getString(EXTRA_PAYWALL_DEVELOPER_ID, null)
            paywallSkipped = it.getBoolean(EXTRA_PAYWALL_SKIPPED, false)
            showAppBundle = it.getBoolean(EXTRA_SHOW_APP_BUNDLE, false)
            isDiscount = it.getBoolean(EXTRA_IS_DISCOUNT, false)
            isRepeat = it.getBoolean(EXTRA_IS_REPEAT, false)
            vendorPurchaseId = it.getString(EXTRA_PURCHASE, null)
        }
    }

    override fun initComponent(component: ActivityComponent) {
        component.injectLearnMoreBundleActivity(this)
    }

    override fun initViews(savedInstanceState: Bundle?) {
        if (Timber.treeCount() > 0) Timber.d("#learn paywallVariant: $developerPaywallVariant")
        Analytics.trackEvent("allapps_show")

        // Both dialogs are built once here and only shown or dismissed afterwards; the problem
        // dialog's feedback action calls sendFeedback.
        processingDialog = DialogUtils.createProcessingDialog(this)
        problemDialog = DialogUtils.createPurchaseProblemDialog(this, this::sendFeedback)
        // The lambda reads snackbarInternet only when the retry runs, after this assignment has
        // finished, and repeats the same two checks that onStart performs.
        snackbarInternet = binding.root.createInternetSnackbar {
            snackbarInternet?.dismiss()
            checkPaywalls()
            checkAndRestorePurchases()
        }

        // In listing mode the pro title is used; both titles are formatted with allAppsCount().
        binding.tvTitle.text = getString(if (showAppBundle) R.string.general_learn_more_bundle_title_pro else R.string.general_learn_more_bundle_title, allAppsCount())
        binding.tvPurchaseText.text = getString(R.string.general_learn_more_bundle_text, getAppStoreName(this))

        binding.apply {
            frameLayoutKidMoments.setVisible(true)
            cardViewBabySnap.setVisible(true)
            spaceHelloBaby.setVisible(true)
            cardViewHelloBaby.setVisible(true)
            // Listing mode swaps the back icon for a close icon and hides the price text, the buy
            // button and its bottom spacers, so no purchase can start from this mode.
            if (showAppBundle) {
                ivBack.setImageResource(R.drawable.btn_close)
                tvPurchaseText.setVisible(false)
                layoutBuyBundle.setVisible(false)
                spaceBottomBundle.setVisible(false)
                spaceBottomShow.setVisible(false)
            }
        }

        animationFamilyDrawable = AnimationUtils.createFrameAnimation(
            this,
            AnimationUtils.frameIdsSet5,
            80
        )
        binding.ivFamilyAnimation.setImageDrawable(animationFamilyDrawable)

        // In listing mode MainActivity is opened before finishing; otherwise the screen just
        // finishes and returns to whatever is below it.
        binding.ivBack.setOnClickListener {
            if (showAppBundle) {
                startActivity(Intent(this, MainActivity::class.java))
            }
            Analytics.trackEvent("allapps_back_click")
            finish()
        }
        binding.cardViewBabyTips.setOnClickListener {
            ShareUtils.openParentalTips(this)
            Analytics.trackEventWithParam("allapps_app_click", "app", APP_BT)
        }
        binding.cardViewBabySnap.setOnClickListener {
            ShareUtils.openBabySnap(this)
            Analytics.trackEventWithParam("allapps_app_click", "app", APP_BS)
        }
        binding.cardViewHelloBaby.setOnClickListener {
            ShareUtils.openHelloBabyApp(this)
            Analytics.trackEventWithParam("allapps_app_click", "app", APP_HB)
        }
        binding.layoutBuyBundle.setOnClickListener {
            buyPurchase()
        }
    }

    override fun onLowMemory() {
        animationFamilyDrawable?.stop()
        super.onLowMemory()
    }

    /**
     * Re-running both checks on every start keeps the stored paywalls and owned purchases current
     * after the user returns from the store or another app.
     */
    override fun onStart() {
        super.onStart()

        animationFamilyDrawable?.start()

        checkPaywalls()
        checkAndRestorePurchases()
    }

    override fun onStop() {
        animationFamilyDrawable?.stop()
        processingDialog?.dismiss()
        processingDialog?.dismiss()

        snackbarInternet?.dismiss()
        super.onStop()
    }

    /**
     * Matches the ivBack handler: only listing mode launches MainActivity before the default back
     * handling.
     */
    override fun onBackPressed() {
        if (showAppBundle) {
            startActivity(Intent(this, MainActivity::class.java))
        }
        super.onBackPressed()
    }

    /**
     * Keeps the product for buyPurchase; the price label is filled only when getProductInfo
     * returns data, otherwise it keeps its previous text.
     */
    override fun showPurchase(purchase: ProductModel) {
        bundlePurchase = purchase

        getProductInfo(purchase)?.let {
            binding.tvBundlePrice.text = getString(it.priceFormat, it.price)
        }
    }

    override fun trackPaywall(paywall: PaywallModel) {
        // The A/B test name takes priority; with abTestName null the plain paywall name is used,
        // and the result is reported again in the purchase analytics.
        paywallName = paywall.abTestName ?: paywall.name
        Analytics.trackEventWithParam("paywall_open", "variant", paywallName)
        Selnodex.logShowPaywall(paywall)
        if (Timber.treeCount() > 0) Timber.d("#paywall learn more track: $paywallName")
    }

    override fun closeScreen() {
        finishWork()
    }

    /**
     * A null bundlePurchase makes the click a no-op; otherwise the processing dialog stays up
     * until the purchase callback arrives.
     */
    private fun buyPurchase() {
        bundlePurchase?.let { product ->
            processingDialog?.show()
            Selnodex.makePurchase(this, product) { purchase, _, _, _, error ->
                processingDialog?.dismiss()
                if (error == null) {
                    if (Timber.treeCount() > 0) Timber.d("#billing makePurchase: $purchase")
                    when {
                        // A successful purchase without active access is ignored: nothing is saved
                        // and the screen stays open.
                        purchase?.hasActiveAccess() == true -> {
                            if (Timber.treeCount() > 0) Timber.d("#billing makePurchase, has all need access levels")

                            Analytics.trackEventWithParams(
                                "paywall_purchase", hashMapOf(
                                    "purchase_name" to product.vendorProductId, "variant" to paywallName, "is_selnodex" to true
                                )
                            )
                            // Saving the owned purchases is the only effect of success here; the
                            // screen is not closed on this path.
                            preferences.setOwnedPurchases(purchase)
                            processingDialog?.dismiss()
                        }
                        else -> {
                            // do nothing
                        }
                    }
                } else {
                    // A cancel by the user is neither logged nor reported.
                    if (error.selnodexErrorCode == SelnodexErrorCode.USER_CANCELED) {
                        // do nothing
                    } else {
                        if (Timber.treeCount() > 0) Timber.e("#billing error buy purchase, message: ${error.message}, errorCode: ${error.selnodexErrorCode}")
                        Analytics.trackEventWithParams("purchase_error", hashMapOf(
                            "purchase_name" to product.vendorProductId, "purchase_response_code" to error.selnodexErrorCode, "purchase_debug_message" to error.message, "is_selnodex" to true)
                        )
                        when (error.selnodexErrorCode) {
                            // These codes are treated as connection or server failures: the
                            // internet snackbar appears, and its retry re-runs checkPaywalls and
                            // checkAndRestorePurchases but does not repeat the purchase.
                            SelnodexErrorCode.AUTHENTICATION_ERROR, SelnodexErrorCode.BAD_REQUEST,
                            SelnodexErrorCode.REQUEST_FAILED, SelnodexErrorCode.SERVER_ERROR,
                            SelnodexErrorCode.PAYWALL_NOT_FOUND, SelnodexErrorCode.PRODUCT_NOT_FOUND,
                            SelnodexErrorCode.BILLING_SERVICE_TIMEOUT -> {
                                processingDialog?.dismiss()
                                snackbarInternet?.show()
                            }
                            // When the store reports the item as already owned, the user is sent
                            // to MainActivity with the task cleared, just as closeScreen does.
                            SelnodexErrorCode.ITEM_ALREADY_OWNED -> finishWork()
                            else -> { // do nothing
                                processingDialog?.dismiss()
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Starts two independent requests whose callbacks can arrive in any order, and both write the
     * same preference. Restore only ever adds owned purchases, while purchaser info also clears
     * them when no active access is found.
     */
    private fun checkAndRestorePurchases() {
        Selnodex.restorePurchases { purchase, _, error ->
            if (error == null) {
                if (purchase?.hasActiveAccess() == true) {
                    if (Timber.treeCount() > 0) Timber.d("#billing restorePurchases, has all need access levels")
                    preferences.setOwnedPurchases(purchase)
                }
            } else {
                if (Timber.treeCount() > 0) Timber.e("#billing error restore purchase, message: ${error.message}, errorCode: ${error.selnodexErrorCode}")
            }
        }
        Selnodex.getPurchaserInfo { purchase, error ->
            if (error == null) {
                if (purchase?.hasActiveAccess() == true) {
                    if (Timber.treeCount() > 0) Timber.d("#billing getPurchaserInfo, has all need access levels")
                    preferences.setOwnedPurchases(purchase)
                } else { // purchase null or without access
                    // Runs when purchaser info succeeded but the purchase is null or lacks access,
                    // so stale ownership stored earlier is removed.
                    preferences.clearOwnedPurchases()
                }
            } else {
                if (Timber.treeCount() > 0) Timber.e("#billing error purchaser info, message: ${error.message}, errorCode: ${error.selnodexErrorCode}")
            }
        }
    }

    private fun checkPaywalls() {
        // Successful results are cached through saveSelnodexData; failures leave the cached data
        // untouched.
        Selnodex.getPaywalls(true) { paywalls, products, error ->
            if (error == null) {
                if (Timber.treeCount() > 0) Timber.d("#billing get paywalls success")
                preferences.saveSelnodexData(paywalls, products)
            } else {
                if (Timber.treeCount() > 0) Timber.e("#billing error get paywalls, errorCode: ${error.selnodexErrorCode}, message: ${error.message}")
                when (error.selnodexErrorCode) {
                    // Only these three codes load the bundled asset fallback into Selnodex; any
                    // other error is only logged.
                    SelnodexErrorCode.PRODUCT_NOT_FOUND, SelnodexErrorCode.PAYWALL_NOT_FOUND, SelnodexErrorCode.SERVER_ERROR -> {
                        Selnodex.setFallbackPaywalls(getAssetFallback()) {
                            // The fallback callback gets an error object, so null means success.
                            if (it == null) {
                                if (Timber.treeCount() > 0) Timber.d("#billing set fallback paywalls success")
                            } else {
                                if (Timber.treeCount() > 0) Timber.e("#billing error get fallback paywalls, errorCode: ${it.selnodexErrorCode}, message: ${it.message}")
                            }
                        }
                    }
                    else -> {} // do nothing
                }
            }
        }
    }

    /**
     * NEW_TASK with CLEAR_TASK removes every activity in the task, leaving MainActivity as the
     * only screen; finish() then ends this one explicitly.
     */
    private fun finishWork() {
        Intent(this, MainActivity::class.java)
            .apply {
                flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
            }.also {
                startActivity(it)
            }
        finish()
    }

    /**
     * Marks the purchase-problem flag first, then opens a feedback email carrying the user id,
     * device id and the purchase id, which may be null.
     */
    private fun sendFeedback() {
        preferences.setFeedbackPurchaseProblem(true)
        ShareUtils.sendFeedbackEmail(this, preferencesBelly.userId, preferences.getDeviceId(), vendorPurchaseId)
    }
}
