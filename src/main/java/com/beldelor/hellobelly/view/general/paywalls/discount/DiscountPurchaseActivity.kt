/*
 * Shows a discounted subscription offer and buys it through the Selnodex SDK. The presenter is
 * built from the developer id in the launching intent and calls showPaywall and trackPaywall. Both
 * of those set the discount product, paywall name and purchase id, which the buy tap, the
 * learn-more link and analytics read later. A purchase result either reports an error, shows the
 * internet snackbar or closes the screen, or saves the owned purchases. The snackbar's action
 * reloads paywalls and re-checks purchases. The three @State fields are written to and read from
 * the saved-state Bundle by the generated state saver.
 */
package com.beldelor.hellobelly.view.general.paywalls.discount

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.graphics.drawable.AnimationDrawable
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.text.style.StrikethroughSpan
import android.view.LayoutInflater

import androidx.appcompat.app.AlertDialog

import com.selnodex.Selnodex
import com.selnodex.errors.SelnodexErrorCode
import com.selnodex.models.PaywallModel
import com.selnodex.models.ProductModel
import com.beldelor.hellobelly.R
import com.beldelor.hellobelly.core.di.components.ActivityComponent
import com.beldelor.hellobelly.data.preferences.GeneralAppPreferences
import com.beldelor.hellobelly.databinding.ActivityGeneralDiscountPurchaseBinding
import com.beldelor.hellobelly.extensions.createInternetSnackbar
import com.beldelor.hellobelly.extensions.getAssetFallback
import com.beldelor.hellobelly.extensions.setVisible
import com.beldelor.hellobelly.utils.AnimationUtils
import com.beldelor.hellobelly.utils.DialogUtils
import com.beldelor.hellobelly.utils.TextsUtils
import com.beldelor.hellobelly.utils.analytics.Analytics
import com.beldelor.hellobelly.utils.formatProductPrice
import com.beldelor.hellobelly.utils.hasActiveAccess
import com.beldelor.hellobelly.utils.isBundleProduct
import com.beldelor.hellobelly.view.base.mvp.MvpActivity
import com.beldelor.hellobelly.view.general.about_subscription.AboutSubscriptionActivity
import com.beldelor.hellobelly.view.general.paywalls.learn_more.LearnMoreBundleActivity
import com.evernote.android.state.State
import com.google.android.material.snackbar.Snackbar

import javax.inject.Inject

/**
 * The activity is its own MVP view, so the presenter's calls land in the overrides below.
 */
class DiscountPurchaseActivity : MvpActivity<ActivityGeneralDiscountPurchaseBinding, IDiscountPurchaseView, DiscountPurchasePresenter>(), IDiscountPurchaseView {

    companion object {
        private const val ARG_DEVELOPER_ID = "arg::developer_id"
        private const val ANIMATION = 50

        /**
         * A null developerId is still put in the intent, and initArgs then reads it back as null.
         */
        fun openScreen(context: Context, developerId: String?) {
            context.startActivity(Intent(context, DiscountPurchaseActivity::class.java)
                .putExtra(ARG_DEVELOPER_ID, developerId)
            )
        }
    }

    override val view: DiscountPurchaseActivity = this

    override val bindingInflater: (LayoutInflater) -> ActivityGeneralDiscountPurchaseBinding = ActivityGeneralDiscountPurchaseBinding::inflate

    @State var developerId: String? = null
    @State var paywallName: String? = null
    @State var paywallPurchase: String? = null

    private var discountPurchase: ProductModel? = null

    private var processingDialog: AlertDialog? = null
    private var snackbarInternet: Snackbar? = null

    private var animationDrawable: AnimationDrawable? = null

    @Inject lateinit var preferences: GeneralAppPreferences

    /**
     * The hash of the canonical class name is the same for every instance of this screen; the
     * "discount" string is hashed only when canonicalName is null.
     */
    override val presenterCode: Int
        get() = (DiscountPurchaseActivity::class.java.canonicalName ?: "discount").hashCode()

    /**
     * createPresenter reads developerId, so this must fill it before the presenter is built; with
     * no extras the field keeps its current value.
     */
    override fun initArgs(extras: Bundle?) {
        extras?.let {
            developerId = it.getString(ARG_DEVELOPER_ID, null)
        }
    }

    override fun initComponent(component: ActivityComponent) {
        component.injectDiscountPurchaseActivity(this)
    }

    /**
     * The presenter gets only the developer id; it reports back through showPaywall, trackPaywall
     * and closeScreen.
     */
    override fun createPresenter(): DiscountPurchasePresenter = DiscountPurchasePresenter(developerId)

    override fun initViews(savedInstanceState: Bundle?) {
        // "discount_show" is tracked here without parameters, and again in trackPaywall with the
        // variant and product id.
        Analytics.trackEvent("discount_show")

        processingDialog = DialogUtils.createProcessingDialog(this)

        // The action dismisses the snackbar, reloads paywalls and re-checks purchases with an
        // empty completion callback, so a successful restore here only updates preferences.
        snackbarInternet = binding.root.createInternetSnackbar {
            snackbarInternet?.dismiss()
            checkPaywalls()
            checkAndRestorePurchases { }
        }

        animationDrawable = AnimationUtils.createFrameAnimation(this, AnimationUtils.frameIdsSet1, ANIMATION)
        binding.ivMultiAnimation.setImageDrawable(animationDrawable)

        binding.tvAboutSubscription.setOnClickListener {
            startActivity(Intent(this, AboutSubscriptionActivity::class.java))
        }
        binding.tvPrivacyPolicy.setOnClickListener { TextsUtils.openPrivacyPolicy(this) }
        binding.tvTermsOfUse.setOnClickListener { TextsUtils.openTermsOfUse(this) }

        binding.ivClose.setOnClickListener {
            Analytics.trackEvent("discount_close")
            finish()
        }
        // The tap does nothing until showPaywall or trackPaywall has set discountPurchase.
        binding.frameDiscountPaywall.setOnClickListener { buyPurchase() }
        binding.discountLearnMore.setOnClickListener {
            // Only bundle products open the learn-more screen, which is told this is the discount
            // offer.
            discountPurchase?.let {
                if (it.isBundleProduct()) {
                    LearnMoreBundleActivity.openScreen(this, it.vendorProductId, paywallName, isDiscount = true)
                }
            }
        }
        // Both views stay hidden until showPaywall knows whether the product is a bundle.
        binding.discountLearnMore.setVisible(false)
        binding.tvDiscountPurchaseTitle.setVisible(false)
    }

    /**
     * The frame animation is stopped in onPause and onLowMemory and restarted in onResume, so it
     * runs only while the screen is resumed.
     */
    override fun onPause() {
        animationDrawable?.stop()
        super.onPause()
    }

    override fun onLowMemory() {
        animationDrawable?.stop()
        super.onLowMemory()
    }

    override fun onResume() {
        super.onResume()
        animationDrawable?.start()
    }

    /**
     * The dialog and snackbar are dismissed when the screen stops; a purchase callback that
     * arrives later still calls dismiss on the dialog.
     */
    override fun onStop() {
        processingDialog?.dismiss()
        processingDialog?.dismiss()
        snackbarInternet?.dismiss()
        super.onStop()
    }

    @SuppressLint("SetTextI18n")
    override fun showPaywall(paywall: PaywallModel) {
        // The first product is the discount and the last is the standard price, so with one
        // product both prices come from it. For example, products [A, B] give discount A and
        // standard B. An empty list falls back to the monthly products kept in preferences, with
        // the true flag for the discount and the false flag for the standard price.
        discountPurchase = paywall.products.firstOrNull() ?: preferences.findProductByType("monthly", true)
        // The A/B test name, when present, is used as the variant name in analytics and on the
        // learn-more screen.
        paywallName = paywall.abTestName ?: paywall.name
        paywallPurchase = discountPurchase?.vendorProductId
        binding.tvDiscountPriceNew.text = getString(R.string.general_just_format, discountPurchase?.formatProductPrice(binding.root.context))
        val standardPrice = (paywall.products.lastOrNull() ?: preferences.findProductByType("monthly", false))
            ?.formatProductPrice(binding.root.context)
        // With no standard price, tvDiscountPriceOld keeps whatever text it had.
        if (!standardPrice.isNullOrEmpty()) {
            val textStandard = getString(R.string.general_discount_purchase_standard_format, standardPrice)
            binding.tvDiscountPriceOld.text = SpannableString(textStandard).apply {
                // The strike covers only the last standardPrice.length characters. If the
                // formatted text is 14 characters and the price is 5, the span is 9 to 14, which
                // matches the price only when the format ends with it.
                setSpan(StrikethroughSpan(), textStandard.length - standardPrice.length, textStandard.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            }
        }
        binding.tvDiscountPurchaseTitle.setVisible(discountPurchase?.isBundleProduct() ?: false)
        binding.discountLearnMore.setVisible(discountPurchase?.isBundleProduct() ?: false)
    }

    /**
     * This repeats the field setup of showPaywall, so the analytics map is filled even if this
     * runs first.
     */
    override fun trackPaywall(paywall: PaywallModel) {
        discountPurchase = paywall.products.firstOrNull() ?: preferences.findProductByType("monthly", true)
        paywallName = paywall.abTestName ?: paywall.name
        paywallPurchase = discountPurchase?.vendorProductId
        Analytics.trackEventWithParams("discount_show", hashMapPaywall())
        Selnodex.logShowPaywall(paywall)
        debugLog("#paywall discount track: $paywallName")
    }

    private fun buyPurchase() {
        // Without a product this returns before the processing dialog is shown.
        val currentProduct = discountPurchase ?: return
        processingDialog?.show()
        Selnodex.makePurchase(this, currentProduct) { purchaserInfo, _, _, _, purchaseError ->
            processingDialog?.dismiss()
            // A user cancel logs nothing and changes nothing but the already dismissed dialog.
            purchaseError?.let { error ->
                if (error.selnodexErrorCode != SelnodexErrorCode.USER_CANCELED) {
                    debugError("#billing error buy purchase, message: ${error.message}, errorCode: ${error.selnodexErrorCode}")
                    Analytics.trackEventWithParams("purchase_error", hashMapOf(
                        Pair("purchase_name", currentProduct.vendorProductId),
                        Pair("purchase_response_code", error.selnodexErrorCode),
                        Pair("purchase_debug_message", error.message),
                        Pair("is_selnodex", true)
                    ))
                    // Network- and server-type failures show the internet snackbar. Its action
                    // retries loading; showing it again keeps a snackbar that is already
                    // visible.
                    when(error.selnodexErrorCode) {
                        // For these codes, the snackbar is shown; its action retries loading
                        // paywalls and purchases.
                        SelnodexErrorCode.AUTHENTICATION_ERROR,
                        SelnodexErrorCode.SERVER_ERROR,
                        SelnodexErrorCode.PAYWALL_NOT_FOUND,
                        SelnodexErrorCode.PRODUCT_NOT_FOUND,
                        SelnodexErrorCode.BILLING_SERVICE_TIMEOUT,
                        SelnodexErrorCode.BAD_REQUEST,
                        SelnodexErrorCode.REQUEST_FAILED -> {
                            processingDialog?.dismiss()
                            snackbarInternet?.show()
                        }
                        // An already owned item closes the screen without updating the saved
                        // purchases.
                        SelnodexErrorCode.ITEM_ALREADY_OWNED -> finishAfterTransition()
                        else -> processingDialog?.dismiss()
                    }
                }
            } ?: run {
                debugLog("#billing makePurchase: $purchaserInfo")
                // When the info is null or lacks active access, nothing is saved and the screen
                // stays open.
                purchaserInfo?.let {
                    if (it.hasActiveAccess()) {
                        debugLog("#billing makePurchase, has all need access levels")
                        Analytics.trackEventWithParams("paywall_purchase", hashMapOf(
                            Pair("purchase_name", currentProduct.vendorProductId),
                            Pair("variant", paywallName),
                            Pair("is_selnodex", true)
                        ))
                        // The screen is not closed here after a successful purchase.
                        preferences.setOwnedPurchases(it)
                        processingDialog?.dismiss()
                    }
                }
            }
        }
    }

    /**
     * The restore and getPurchaserInfo calls start together with no ordering, so either callback
     * may write preferences last. The completion callback runs only after a restore with no error
     * that shows active access.
     */
    private fun checkAndRestorePurchases(restoringCompletedCall: () -> Unit) {
        Selnodex.restorePurchases { purchaserInfo, _, error ->
            error?.let { debugError("#billing error restore purchase, message: ${error.message}, errorCode: ${error.selnodexErrorCode}")
            } ?: run {
                purchaserInfo?.let {
                    if (it.hasActiveAccess()) {
                        debugLog("#billing restorePurchases, has all need access levels")
                        preferences.setOwnedPurchases(it)
                        restoringCompletedCall()
                    }
                }
            }
        }
        Selnodex.getPurchaserInfo { purchaserInfo, error ->
            error?.let { debugError("#billing error purchaser info, message: ${error.message}, errorCode: ${error.selnodexErrorCode}")
            } ?: run {
                if (purchaserInfo != null && purchaserInfo.hasActiveAccess()) {
                    debugLog("#billing getPurchaserInfo, has all need access levels")
                    preferences.setOwnedPurchases(purchaserInfo)
                } else {
                    // Null info, or info without active access, clears the saved purchases.
                    preferences.clearOwnedPurchases()
                }
            }
        }
    }

    override fun closeScreen() {
        finishAfterTransition()
    }

    /**
     * The values are null until a paywall has been shown or tracked.
     */
    private fun hashMapPaywall(): HashMap<String, Any?> {
        return hashMapOf(
            Pair("variant", paywallName),
            Pair("purchase_name", paywallPurchase)
        )
    }

    /**
     * On success, paywalls and product details are saved to preferences. Product-not-found,
     * paywall-not-found and server errors load the fallback paywalls from assets. Other errors are
     * only logged. Nothing here calls showPaywall again.
     */
    private fun checkPaywalls() {
        Selnodex.getPaywalls(true) { paywalls, productDetails, error ->
            error?.let {
                debugError("#billing error get paywalls, errorCode: ${error.selnodexErrorCode}, message: ${error.message}")
                if (error.selnodexErrorCode == SelnodexErrorCode.PRODUCT_NOT_FOUND
                    || error.selnodexErrorCode == SelnodexErrorCode.PAYWALL_NOT_FOUND
                    || error.selnodexErrorCode == SelnodexErrorCode.SERVER_ERROR
                ) {
                    Selnodex.setFallbackPaywalls(getAssetFallback()) { fallbackError ->
                        fallbackError?.let {
                            debugError("#billing error get fallback paywalls, errorCode: ${fallbackError.selnodexErrorCode}, message: ${fallbackError.message}")
                        } ?: run {
                            debugLog("#billing set fallback paywalls success")
                        }
                    }
                }
            } ?: run {
                debugLog("#billing get paywalls success")
                preferences.saveSelnodexData(paywalls, productDetails)
            }
        }
    }
}
