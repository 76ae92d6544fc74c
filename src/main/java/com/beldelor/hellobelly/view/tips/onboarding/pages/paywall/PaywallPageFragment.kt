/*
 * Renders a paywall of two or three subscription cards, lets the user pick one, and buys it
 * through Selnodex. The presenter drives the screen by calling trackPaywall and showPaywall with a
 * PaywallModel. showPaywall inflates the card layout, fills each card and posts the styling of the
 * default card; taps then flow through changePayment into buyPurchase. The fields purchases,
 * currentPurchaseIndex and currentPurchaseId are the shared selection state that the finder
 * methods, the changePayment overloads and buyPurchase all read. initViews must run before any
 * card is styled, because it loads the bold typeface and the card sizes that the animations use.
 */
package com.beldelor.hellobelly.view.tips.onboarding.pages.paywall

import android.animation.ObjectAnimator
import android.content.Intent
import android.graphics.Typeface
import android.view.LayoutInflater
import android.view.ViewGroup
import android.view.animation.AccelerateDecelerateInterpolator
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import com.selnodex.Selnodex
import com.selnodex.errors.SelnodexError
import com.selnodex.errors.SelnodexErrorCode
import com.selnodex.models.GoogleValidationResult
import com.selnodex.models.PaywallModel
import com.selnodex.models.ProductModel
import com.selnodex.models.PurchaserInfoModel
import com.beldelor.hellobelly.R
import com.beldelor.hellobelly.core.di.components.FragmentComponent
import com.beldelor.hellobelly.data.preferences.GeneralAppPreferences
import com.beldelor.hellobelly.data.preferences.TipsAppPreferences
import com.beldelor.hellobelly.databinding.FragmentTipsOnboardingPagePaywallBinding
import com.beldelor.hellobelly.extensions.createInternetSnackbar
import com.beldelor.hellobelly.extensions.setTextStyle
import com.beldelor.hellobelly.extensions.setVisible
import com.beldelor.hellobelly.utils.DialogUtils
import com.beldelor.hellobelly.utils.HeightAnimationProperty
import com.beldelor.hellobelly.utils.ShareUtils
import com.beldelor.hellobelly.utils.TextsUtils
import com.beldelor.hellobelly.utils.WidthAnimationProperty
import com.beldelor.hellobelly.utils.analytics.Analytics
import com.beldelor.hellobelly.utils.calculateDiscountPercent
import com.beldelor.hellobelly.utils.getDefaultPurchase
import com.beldelor.hellobelly.utils.getProductInfo
import com.beldelor.hellobelly.utils.getProductPeriodKey
import com.beldelor.hellobelly.utils.hasActiveAccess
import com.beldelor.hellobelly.utils.isBundleProduct
import com.beldelor.hellobelly.view.base.mvp.MvpFragment
import com.beldelor.hellobelly.view.general.about_subscription.AboutSubscriptionActivity
import com.beldelor.hellobelly.view.tips.onboarding.OnboardingActivity
import com.evernote.android.state.State
import com.google.android.material.snackbar.Snackbar
import io.github.inflationx.calligraphy3.CalligraphyUtils
import io.github.inflationx.calligraphy3.TypefaceUtils
import javax.inject.Inject
import timber.log.Timber

/**
 * The fragment is both the MVP view and the implementation of IPaywallPageView, so the presenter
 * calls back directly into this class.
 */
class PaywallPageFragment : MvpFragment<FragmentTipsOnboardingPagePaywallBinding, IPaywallPageView,
                PaywallPagePresenter>(), IPaywallPageView {

    companion object {

        /**
         * Three or more products choose the three-card layout. Exactly three is the only count at
         * which index 1 maps to the center card in the finder methods.
         */
        private const val MAX_PURCHASES = 3

        fun newInstance() = PaywallPageFragment()
    }

    //region =====  injects  =============================================================================================>>

    @Inject
    lateinit var preferences: GeneralAppPreferences

    @Inject
    lateinit var preferencesTips: TipsAppPreferences

    //endregion

    //region =====  fields  ==============================================================================================>>

    private lateinit var typefaceBold: Typeface

    // layouts
    private var viewLeftPaywallPurchase: ViewGroup? = null
    private var viewCenterPaywallPurchase: ViewGroup? = null
    private var viewRightPaywallPurchase: ViewGroup? = null

    // discounts
    private var ivLeftDiscountPurchase: ImageView? = null
    private var ivCenterDiscountPurchase: ImageView? = null
    private var ivRightDiscountPurchase: ImageView? = null

    // title name
    private var tvLeftPurchaseTitle: TextView? = null
    private var tvCenterPurchaseTitle: TextView? = null
    private var tvRightPurchaseTitle: TextView? = null

    // purchase name
    private var tvLeftPurchaseName: TextView? = null
    private var tvCenterPurchaseName: TextView? = null
    private var tvRightPurchaseName: TextView? = null

    // price
    private var tvLeftPurchasePrice: TextView? = null
    private var tvCenterPurchasePrice: TextView? = null
    private var tvRightPurchasePrice: TextView? = null

    /**
     * Card backgrounds and text styles come in active and inactive pairs, and the changePayment
     * overloads pick one of each pair by their boolean flag.
     */
    private val layoutActiveBackgroundRes = R.drawable.tips_background_payment_active
    private val layoutNonActiveBackgroundRes = R.drawable.tips_background_payment_inactive

    private val titleActiveStyleRes = R.style.TipsPaymentTextTitle_Active
    private val titleNonActiveStyleRes = R.style.TipsPaymentTextTitle_NonActive

    private val nameActiveStyleRes = R.style.TipsPaymentTextName_Active
    private val nameNonActiveStyleRes = R.style.TipsPaymentTextName_NonActive

    private val priceActiveStyleRes = R.style.TipsPaymentTextPrice_Active
    private val priceNonActiveStyleRes = R.style.TipsPaymentTextPrice_NonActive

    /**
     * Pixel sizes for selected and unselected cards in both layouts, read from dimension resources
     * in initViews. They stay 0 until then, so an earlier animation would run from 0 to 0.
     */
    private var threeActiveHeight = 0
    private var threeActiveWidth = 0
    private var threeInactiveHeight = 0
    private var threeInactiveWidth = 0

    private var twoActiveHeight = 0
    private var twoActiveWidth = 0
    private var twoInactiveHeight = 0
    private var twoInactiveWidth = 0

    /**
     * Products of the last shown paywall in their given order. The finder methods use its size to
     * map an index to a card, and buyPurchase searches it by vendorProductId.
     */
    private var purchases: List<ProductModel>? = null

    @State
    var currentPurchaseIndex: Int? = null

    @State
    var currentPurchaseId: String? = null

    /**
     * Variant label sent with the close and purchase analytics events; it stays null until
     * trackPaywall runs.
     */
    @State
    var paywallName: String? = null

    // dialogs
    private var processingDialog: AlertDialog? = null
    private var problemDialog: AlertDialog? = null

    private var snackbarInternet: Snackbar? = null

    //endregion


    //region =====  listeners  ===========================================================================================>>

    override fun initComponent(component: FragmentComponent) {
        component.injectPaywallPageFragment(this)
    }

    override fun initViews() {
        processingDialog = DialogUtils.createProcessingDialog(requireContext())
        // The problem dialog receives sendFeedback as its action, so a failed purchase can lead
        // straight to a feedback email.
        problemDialog = DialogUtils.createPurchaseProblemDialog(requireContext(), ::sendFeedback)

        // Retry action of the internet snackbar: it hides itself, then asks the onboarding
        // activity to reload paywalls and restore purchases. The lambda it passes closes the
        // snackbar and both dialogs when the activity invokes it. Nothing happens when the
        // fragment has no activity.
        snackbarInternet = createInternetSnackbar(binding.root) {
            snackbarInternet?.dismiss()
            (activity as OnboardingActivity?)?.run {
                checkPaywalls()
                checkAndRestorePurchases({
                    snackbarInternet?.dismiss()
                    processingDialog?.dismiss()
                    problemDialog?.dismiss()
                })
            }
        }

        // The name text of every styled card gets this typeface. Because the field is lateinit,
        // styling a card before initViews would throw.
        typefaceBold = TypefaceUtils.load(context?.assets, getString(R.string.font_bold))

        threeActiveHeight = resources.getDimensionPixelSize(R.dimen.tips_layout_paywall_three_active_height)
        threeActiveWidth = resources.getDimensionPixelSize(R.dimen.tips_layout_paywall_three_active_width)
        threeInactiveHeight = resources.getDimensionPixelSize(R.dimen.tips_layout_paywall_three_inactive_height)
        threeInactiveWidth = resources.getDimensionPixelSize(R.dimen.tips_layout_paywall_three_inactive_width)

        twoActiveHeight = resources.getDimensionPixelSize(R.dimen.tips_layout_paywall_two_active_height)
        twoActiveWidth = resources.getDimensionPixelSize(R.dimen.tips_layout_paywall_two_active_width)
        twoInactiveHeight = resources.getDimensionPixelSize(R.dimen.tips_layout_paywall_two_inactive_height)
        twoInactiveWidth = resources.getDimensionPixelSize(R.dimen.tips_layout_paywall_two_inactive_width)

        // Closing counts as skipping: two events are sent, the skip flag is stored in the tips
        // preferences, and the onboarding activity finishes its flow.
        binding.ivClose.setOnClickListener {
            Analytics.trackEventWithParam("tips_app_paywall_close", "variant", paywallName)
            Analytics.trackEventWithParam("tips_app_onboarding_paywall_finish", "skipped", true)
            preferencesTips.isPaywallSkipped = true
            (activity as OnboardingActivity?)?.finishWork()
        }

        binding.tvContinue.text = getString(R.string.continue_format, "\uD83D\uDC49")
        // Continue buys whatever product is currently selected, without touching the selection.
        binding.tvContinue.setOnClickListener {
            buyPurchase()
        }
        binding.tvAboutSubscription.setOnClickListener {
            startActivity(Intent(context, AboutSubscriptionActivity::class.java))
        }
        binding.tvTermsOfUse.setOnClickListener {
            TextsUtils.openTermsOfUse(context)
        }
        binding.tvPrivacyPolicy.setOnClickListener {
            TextsUtils.openPrivacyPolicy(context)
        }
    }

    //endregion


    //region =====  fun  =================================================================================================>>

    override fun showPaywall(paywall: PaywallModel) {
        // The default product is matched by each product's period key, not by its vendor id. The
        // matched product's vendorProductId then becomes currentPurchaseId.
        val defaultPurchaseId = paywall.getDefaultPurchase()
        purchases = paywall.products
        currentPurchaseIndex = purchases?.indexOfFirst { it.getProductPeriodKey() == defaultPurchaseId }
        currentPurchaseId = paywall.products[currentPurchaseIndex ?: 0].vendorProductId

        // Clearing first lets showPaywall run again without stacking a second card layout next to
        // the first.
        binding.layoutPurchases.removeAllViews()

        val purchaseLayoutRes = if (paywall.products.size >= MAX_PURCHASES) {
            R.layout.tips_layout_paywall_with_three_purchases
        } else {
            R.layout.tips_layout_paywall_with_two_purchases
        }
        // With attachToRoot true, inflate returns the parent, so the lookups below search inside
        // layoutPurchases. Any id the inflated layout lacks yields a null field, and getSizes
        // treats a null center card as the two-card layout.
        val purchaseLayout = LayoutInflater.from(requireContext()).inflate(purchaseLayoutRes, binding.layoutPurchases, true)

        viewLeftPaywallPurchase = purchaseLayout.findViewById(R.id.layout_payment_left)
        viewRightPaywallPurchase = purchaseLayout.findViewById(R.id.layout_payment_right)
        viewCenterPaywallPurchase = purchaseLayout.findViewById(R.id.layout_payment_center)

        ivLeftDiscountPurchase = purchaseLayout.findViewById(R.id.iv_discount_left)
        ivRightDiscountPurchase = purchaseLayout.findViewById(R.id.iv_discount_right)
        ivCenterDiscountPurchase = purchaseLayout.findViewById(R.id.iv_discount_center)

        tvLeftPurchaseTitle = purchaseLayout.findViewById(R.id.tv_payment_left_title)
        tvRightPurchaseTitle = purchaseLayout.findViewById(R.id.tv_payment_right_title)
        tvCenterPurchaseTitle = purchaseLayout.findViewById(R.id.tv_payment_center_title)

        tvLeftPurchaseName = purchaseLayout.findViewById(R.id.tv_payment_left_app_name)
        tvRightPurchaseName = purchaseLayout.findViewById(R.id.tv_payment_right_app_name)
        tvCenterPurchaseName = purchaseLayout.findViewById(R.id.tv_payment_center_app_name)

        tvLeftPurchasePrice = purchaseLayout.findViewById(R.id.tv_payment_left_price)
        tvRightPurchasePrice = purchaseLayout.findViewById(R.id.tv_payment_right_price)
        tvCenterPurchasePrice = purchaseLayout.findViewById(R.id.tv_payment_center_price)

        // Badges start hidden, and the loop below shows only those whose product has a large
        // enough discount.
        ivLeftDiscountPurchase?.setVisible(false)
        ivCenterDiscountPurchase?.setVisible(false)
        ivRightDiscountPurchase?.setVisible(false)

        // When no product is a bundle, the learn-more link and every card title stay hidden.
        val isHasBundle = paywall.products.any { it.isBundleProduct() }

        binding.tvLearnMore.setVisible(isHasBundle)

        paywall.products.forEachIndexed { index, productModel ->
            val info = getProductInfo(productModel)

            // The discount is computed against the whole product list; a null result means no
            // badge.
            val discountPercentCurrentPurchase = productModel.calculateDiscountPercent(purchases, false)
            val bundleProduct = productModel.isBundleProduct()

            findViewTitle(index)?.run {
                text = getString(if (bundleProduct) R.string.general_all_apps else R.string.general_single_app)
                setVisible(isHasBundle)
            }
            // A product without info gets its price and name text cleared rather than left from an
            // earlier paywall.
            findViewPrice(index)?.text = if (info == null) null else getString(info.priceFormat, productModel.localizedPrice)
            // The emoji is repeated index + 1 times, so in the three-card layout the left card
            // gets one, the center two and the right three.
            findViewName(index)?.text = if (info == null) null else getString(info.title) + "\n" + "\uD83C\uDF7C".repeat(index + 1)

            // Badge tiers are above 50 and below 70, then 70 up to below 85, then 85 or more. For
            // example, 60 takes the first drawable and 85 takes the third, while exactly 50 falls
            // to else and hides the badge.
            findDiscount(index)?.run {
                when {
                    discountPercentCurrentPurchase != null && discountPercentCurrentPurchase > 50 && discountPercentCurrentPurchase < 70 -> {
                        setImageResource(R.drawable.tips_background_payment_discount_48)
                        setVisible(true)
                    }
                    discountPercentCurrentPurchase != null && discountPercentCurrentPurchase >= 70 && discountPercentCurrentPurchase < 85 -> {
                        setImageResource(R.drawable.tips_background_payment_discount_72)
                        setVisible(true)
                    }
                    discountPercentCurrentPurchase != null && discountPercentCurrentPurchase >= 85 -> {
                        setImageResource(R.drawable.tips_background_payment_discount_80)
                        setVisible(true)
                    }
                    else -> {
                        setImageDrawable(null)
                        setVisible(false)
                    }
                }
            }

            // Each listener captures its own index and vendor id. A tap either buys that product,
            // if it is already selected, or moves the selection to it.
            findViewPurchase(index)?.setOnClickListener {
                changePayment(index, productModel.vendorProductId)
            }
        }

        // после завершения onLayout
        binding.layoutPurchases.post {
            // Only the default card is restyled here, as active; the other cards are not touched
            // until the selection changes.
            changePayment(currentPurchaseIndex, true)
        }
    }

    override fun trackPaywall(paywall: PaywallModel) {
        // An A/B test name, when present, wins over the plain paywall name.
        paywallName = paywall.abTestName ?: paywall.name

        Analytics.trackEventWithParam("tips_app_paywall_open", "variant", paywallName)
        Analytics.trackEventWithParam("tips_app_onboarding_paywall_open", "variant", paywallName)

        // Reports the paywall display to Selnodex in addition to the app's own analytics events.
        Selnodex.logShowPaywall(paywall)

        Timber.d("#paywall onboarding track: $paywallName")
    }

    override fun closeScreen() {
        (activity as OnboardingActivity?)?.finishWork()
    }

    private fun buyPurchase() {
        // When no loaded product matches currentPurchaseId, for example before showPaywall has
        // run, nothing happens and no dialog appears.
        purchases?.find { it.vendorProductId == currentPurchaseId }?.let { purchase ->

            processingDialog?.show()

            // Only the purchaser info and the error decide the outcome; the other callback
            // arguments are ignored. The processing dialog is closed first in every case.
            Selnodex.makePurchase(requireActivity(), purchase) { purchaserInfo: PurchaserInfoModel?, _: String?, _: GoogleValidationResult?, _: ProductModel, error: SelnodexError? ->
                processingDialog?.dismiss()

                when {
                    error != null -> {
                        // A user cancellation produces no log, event or dialog.
                        if (error.selnodexErrorCode != SelnodexErrorCode.USER_CANCELED) {
                            Timber.e("#billing error buy purchase, message: ${error.message}, errorCode: ${error.selnodexErrorCode}")

                            Analytics.trackEventWithParams("purchase_error", hashMapOf(
                                "purchase_name" to purchase.vendorProductId,
                                "purchase_response_code" to error.selnodexErrorCode,
                                "purchase_debug_message" to error.message,
                                "is_selnodex" to true
                            ))

                            // An already owned product ends onboarding directly. Request, server,
                            // billing timeout and authentication failures show the internet
                            // snackbar with its retry, and any other code opens the problem
                            // dialog.
                            when (error.selnodexErrorCode) {
                                SelnodexErrorCode.ITEM_ALREADY_OWNED -> (activity as OnboardingActivity?)?.finishWork()

                                SelnodexErrorCode.PRODUCT_NOT_FOUND,
                                SelnodexErrorCode.PAYWALL_NOT_FOUND,
                                SelnodexErrorCode.REQUEST_FAILED,
                                SelnodexErrorCode.BAD_REQUEST,
                                SelnodexErrorCode.SERVER_ERROR,
                                SelnodexErrorCode.BILLING_SERVICE_TIMEOUT,
                                SelnodexErrorCode.AUTHENTICATION_ERROR -> {
                                    processingDialog?.dismiss()
                                    snackbarInternet?.dismiss()
                                    snackbarInternet?.show()
                                }

                                else -> {
                                    processingDialog?.dismiss()
                                    problemDialog?.show()
                                }
                            }
                        }
                    }
                    else -> {

                        Timber.d("#billing makePurchase: $purchaserInfo")

                        // A result without active access is only logged: the page stays open and
                        // no purchase event is sent. With access, the owned purchases are stored
                        // in the general preferences.
                        if (purchaserInfo != null && purchaserInfo.hasActiveAccess()) {

                            Timber.d("#billing makePurchase, has all need access levels")

                            Analytics.trackEventWithParams("tips_app_paywall_purchase", hashMapOf(
                                "purchase_name" to purchase.vendorProductId,
                                "variant" to paywallName,
                                "is_selnodex" to true
                            ))

                            preferences.setOwnedPurchases(purchaserInfo)

                            processingDialog?.dismiss()
                            problemDialog?.dismiss()
                        }
                    }
                }
            }
        }
    }

    /**
     * Maps a product index to its card: 0 is left, the last index is right, and 1 is center only
     * when there are exactly three products. With two products, index 1 is the last one, so it
     * resolves to right. A null index matches no branch and gives null. The four finders below use
     * the same mapping.
     */
    private fun findViewPurchase(index: Int?) = when {
        index == 0 -> viewLeftPaywallPurchase
        index == (purchases?.size ?: 0).dec() -> viewRightPaywallPurchase
        (purchases?.size ?: 0) == MAX_PURCHASES && index == 1 -> viewCenterPaywallPurchase
        else -> null
    }

    private fun findDiscount(index: Int?) = when {
        index == 0 -> ivLeftDiscountPurchase
        index == (purchases?.size ?: 0).dec() -> ivRightDiscountPurchase
        (purchases?.size ?: 0) == MAX_PURCHASES && index == 1 -> ivCenterDiscountPurchase
        else -> null
    }

    private fun findViewTitle(index: Int?) = when {
        index == 0 -> tvLeftPurchaseTitle
        index == (purchases?.size ?: 0).dec() -> tvRightPurchaseTitle
        (purchases?.size ?: 0) == MAX_PURCHASES && index == 1 -> tvCenterPurchaseTitle
        else -> null
    }

    private fun findViewName(index: Int?) = when {
        index == 0 -> tvLeftPurchaseName
        index == (purchases?.size ?: 0).dec() -> tvRightPurchaseName
        (purchases?.size ?: 0) == MAX_PURCHASES && index == 1 -> tvCenterPurchaseName
        else -> null
    }

    private fun findViewPrice(index: Int?) = when {
        index == 0 -> tvLeftPurchasePrice
        index == (purchases?.size ?: 0).dec() -> tvRightPurchasePrice
        (purchases?.size ?: 0) == MAX_PURCHASES && index == 1 -> tvCenterPurchasePrice
        else -> null
    }

    // a tap on the already selected purchase starts buying it, otherwise the selection moves
    private fun changePayment(index: Int, purchaseId: String) {
        // The old card is made inactive before the new one becomes active, and the stored index is
        // updated last, because the first call reads currentPurchaseIndex as the previous
        // selection.
        if (purchaseId == currentPurchaseId) {
            buyPurchase()
        } else {
            changePayment(currentPurchaseIndex, false)
            changePayment(index, true)
            currentPurchaseIndex = index
            currentPurchaseId = purchaseId
        }
    }

    /**
     * Restyles the name, title and price of one card and animates its frame. Any part whose finder
     * returns null is skipped, so a null index changes nothing.
     */
    private fun changePayment(index: Int?, isActive: Boolean) {
        findViewName(index)?.run {
            setTextStyle(if (isActive) nameActiveStyleRes else nameNonActiveStyleRes)
            // The bold typeface is applied after the style, for active and inactive names alike.
            CalligraphyUtils.applyFontToTextView(this, typefaceBold)
        }

        findViewTitle(index)?.setTextStyle(if (isActive) titleActiveStyleRes else titleNonActiveStyleRes)

        findViewPrice(index)?.setTextStyle(if (isActive) priceActiveStyleRes else priceNonActiveStyleRes)

        findViewPurchase(index)?.let {
            changePayment(it, isActive)
        }
    }

    /**
     * Returns the from and to sizes for one axis, choosing three-card or two-card values by
     * whether a center card exists. With the first argument true, the pair runs from the inactive
     * size to the active size, and with false the reverse. For example, a selected card in the
     * three-card layout grows in height from threeInactiveHeight to threeActiveHeight.
     */
    private fun getSizes(inactive: Boolean, high: Boolean) = if (high) {
        if (viewCenterPaywallPurchase != null) (if (inactive) threeInactiveHeight else threeActiveHeight) to (if (inactive) threeActiveHeight else threeInactiveHeight)
        else (if (inactive) twoInactiveHeight else twoActiveHeight) to (if (inactive) twoActiveHeight else twoInactiveHeight)
    } else {
        if (viewCenterPaywallPurchase != null) (if (inactive) threeInactiveWidth else threeActiveWidth) to (if (inactive) threeActiveWidth else threeInactiveWidth)
        else (if (inactive) twoInactiveWidth else twoActiveWidth) to (if (inactive) twoActiveWidth else twoInactiveWidth)
    }

    /**
     * forceAnimationNext acts as the active flag: true gives the active background and grows the
     * card, while false gives the inactive background and shrinks it.
     */
    private fun changePayment(layoutPrice: ViewGroup, forceAnimationNext: Boolean) {
        layoutPrice.setBackgroundResource(0)
        layoutPrice.setBackgroundResource(if (forceAnimationNext) layoutActiveBackgroundRes else layoutNonActiveBackgroundRes)

        val sizesHigh = getSizes(forceAnimationNext, true)
        val sizesWidth = getSizes(forceAnimationNext, false)

        // Both animators share a 200 ms duration and the same easing and are started together, so
        // height and width change in step.
        val heightAnimator = ObjectAnimator.ofInt(layoutPrice, HeightAnimationProperty(), sizesHigh.first, sizesHigh.second).apply {
            duration = 200
            interpolator = AccelerateDecelerateInterpolator()
        }
        val widthAnimator = ObjectAnimator.ofInt(layoutPrice, WidthAnimationProperty(), sizesWidth.first, sizesWidth.second).apply {
            duration = 200
            interpolator = AccelerateDecelerateInterpolator()
        }
        heightAnimator.start()
        widthAnimator.start()
    }

    /**
     * Sets the purchase-problem feedback flag, then opens a feedback email with the user id, the
     * device id and the selected product id. That product id may be null if no paywall has been
     * shown.
     */
    fun sendFeedback() {
        preferences.setFeedbackPurchaseProblem(true)
        ShareUtils.sendFeedbackEmail(requireContext(), preferencesTips.user?.id, preferences.getDeviceId(), currentPurchaseId)
    }

    //endregion

    override fun createPresenter() = PaywallPagePresenter()

    /**
     * The fragment itself is the view handed to the presenter.
     */
    override val mvpView = this

    override val presenterCode = 19602612

    override val bindingInflater: (LayoutInflater, ViewGroup?, Boolean) -> FragmentTipsOnboardingPagePaywallBinding = FragmentTipsOnboardingPagePaywallBinding::inflate
}
