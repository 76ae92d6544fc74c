/*
 * Shows a paywall of two or three subscription products as selectable cards, animates the chosen
 * card larger, and buys it through the Selnodex SDK. The presenter drives the screen through
 * showPaywall, trackPaywall and closeScreen. showPaywall inflates the card layout and sets
 * purchases, currentPurchaseIndex and currentPurchaseId, which card clicks, the start button and
 * buyPurchase then read. Views for each column are found from a product index by the findView
 * helpers, which depend on purchases already being set. A purchase error leads to a restore, to a
 * retry snackbar that reloads paywalls and restores, or to a problem dialog that sends feedback.
 */
package com.beldelor.hellobelly.view.general.paywalls.repeat

import android.animation.ObjectAnimator
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import android.view.animation.AccelerateDecelerateInterpolator
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.selnodex.Selnodex
import com.selnodex.errors.SelnodexErrorCode
import com.selnodex.models.PaywallModel
import com.selnodex.models.ProductModel
import com.beldelor.hellobelly.R
import com.beldelor.hellobelly.core.di.components.ActivityComponent
import com.beldelor.hellobelly.data.preferences.BellyAppPreferences
import com.beldelor.hellobelly.data.preferences.GeneralAppPreferences
import com.beldelor.hellobelly.databinding.ActivityGeneralNewRepeatPaywallBinding
import com.beldelor.hellobelly.exo_player.ExoPlayerManager
import com.beldelor.hellobelly.extensions.createInternetSnackbar
import com.beldelor.hellobelly.extensions.getAssetFallback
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
import com.beldelor.hellobelly.utils.recyclerview.HorizontalMarginItemDecorator
import com.beldelor.hellobelly.utils.recyclerview.HorizontalStartEndItemDecorator
import com.beldelor.hellobelly.utils.recyclerview.PeekingLinearLayoutManager
import com.beldelor.hellobelly.view.base.mvp.MvpActivity
import com.beldelor.hellobelly.view.general.about_subscription.AboutSubscriptionActivity
import com.beldelor.hellobelly.view.general.paywalls.PaywallCardsAdapter
import com.beldelor.hellobelly.view.general.paywalls.learn_more.LearnMoreBundleActivity
import com.evernote.android.state.State
import com.google.android.material.snackbar.Snackbar
import timber.log.Timber
import javax.inject.Inject

class RepeatPaywallActivity :
    MvpActivity<ActivityGeneralNewRepeatPaywallBinding, IRepeatPurchaseView, RepeatPurchasePresenter>(),
    IRepeatPurchaseView {

    companion object {
        /**
         * Only the requestCode overload of openScreen puts this key, so fromUnlock is true only
         * when the caller is waiting for a result.
         */
        private const val EXTRA_FROM_UNLOCK = "extra::from_unlock"
        private const val EXTRA_FROM_SCREEN = "extra::from_screen"
        /**
         * Index 1 maps to the center column in the findView helpers only when the product list has
         * exactly this many entries.
         */
        private const val MAX_PURCHASES = 3

        /**
         * Starts the screen without asking for a result; fromUnlock stays false, so neither the
         * close button nor closeScreen sets a result.
         */
        fun openScreen(context: Context, fromScreen: String) {
            context.startActivity(
                Intent(
                    context,
                    RepeatPaywallActivity::class.java
                ).apply { putExtra(EXTRA_FROM_SCREEN, fromScreen) })
        }

        /**
         * Starts the screen for a result under requestCode; the flag makes the close button set
         * RESULT_CANCELED and closeScreen set RESULT_OK with the selected product id.
         */
        fun openScreen(requestCode: Int, activity: FragmentActivity, fromScreen: String) {
            activity.startActivityForResult(
                Intent(
                    activity,
                    RepeatPaywallActivity::class.java
                ).apply {
                    putExtra(EXTRA_FROM_SCREEN, fromScreen)
                    putExtra(EXTRA_FROM_UNLOCK, true)
                }, requestCode
            )
        }
    }

    @Inject
    lateinit var preferences: GeneralAppPreferences

    @Inject
    lateinit var preferencesBelly: BellyAppPreferences

    @Inject
    lateinit var playerManager: ExoPlayerManager

    @State
    var currentPurchaseId: String? = null

    /**
     * Position of the selected card in purchases, kept in step with currentPurchaseId by
     * showPaywall and changePayment; null before showPaywall.
     */
    @State
    var currentPurchaseIndex: Int? = null

    @State
    var fromUnlock: Boolean = false

    @State
    var fromScreen: String? = null

    @State
    var paywallName: String? = null

    /**
     * Card containers of the inflated layout; the center one is null when the layout has no
     * layout_purchase_center id, and getSizes relies on that to choose dimensions.
     */
    private var viewLeftPaywallPurchase: ViewGroup? = null
    private var viewCenterPaywallPurchase: ViewGroup? = null
    private var viewRightPaywallPurchase: ViewGroup? = null

    private var tvLeftPurchaseTitle: TextView? = null
    private var tvCenterPurchaseTitle: TextView? = null
    private var tvRightPurchaseTitle: TextView? = null

    private var tvLeftPurchasePrice: TextView? = null
    private var tvCenterPurchasePrice: TextView? = null
    private var tvRightPurchasePrice: TextView? = null

    private var tvLeftPurchasePeriodType: TextView? = null
    private var tvCenterPurchasePeriodType: TextView? = null
    private var tvRightPurchasePeriodType: TextView? = null

    /**
     * Discount badges, hidden right after inflation and then shown per product according to its
     * discount range.
     */
    private var ivDiscountLeft: ImageView? = null
    private var ivDiscountCenter: ImageView? = null
    private var ivDiscountRight: ImageView? = null

    private var processingDialog: AlertDialog? = null
    private var problemDialog: AlertDialog? = null

    private var snackbarInternet: Snackbar? = null
    private lateinit var adapter: PaywallCardsAdapter

    /**
     * Column sizes in pixels, read once in initViews; getSizes picks the three-* or two-* set
     * based on which layout was inflated.
     */
    private var threeActiveHeight: Int = 0

    private var threeActiveWidth: Int = 0

    private var threeInactiveHeight: Int = 0

    private var threeInactiveWidth: Int = 0

    private var twoActiveHeight: Int = 0

    private var twoActiveWidth: Int = 0

    private var twoInactiveHeight: Int = 0

    private var twoInactiveWidth: Int = 0

    /**
     * The selected card gets the stroked background, every other card the plain one.
     */
    private val layoutActiveBackgroundRes: Int =
        R.drawable.belly_background_rectangle_grey_stroke_pink_20dp
    private val layoutNonActiveBackgroundRes: Int =
        R.drawable.belly_background_rectangle_grey_20dp

    /**
     * Products of the shown paywall in display order; null until showPaywall, and while null
     * buyPurchase returns without doing anything.
     */
    private var purchases: List<ProductModel>? = null
    override val view = this
    override val bindingInflater: (LayoutInflater) -> ActivityGeneralNewRepeatPaywallBinding =
        ActivityGeneralNewRepeatPaywallBinding::inflate

    /**
     * Reads the keys that openScreen puts; with a null bundle or a missing key, fromScreen stays
     * null and fromUnlock false.
     */
    override fun initArgs(bundle: Bundle?) {
        bundle?.apply {
            fromScreen = getString(EXTRA_FROM_SCREEN)
            fromUnlock = getBoolean(EXTRA_FROM_UNLOCK)
        }
    }

    override fun createPresenter(): RepeatPurchasePresenter = RepeatPurchasePresenter()

    /**
     * Keys the presenter by the hash of the class's canonical name, falling back to the hash of a
     * fixed string when canonicalName returns null.
     */
    override val presenterCode: Int
        get() = RepeatPaywallActivity::class.java.canonicalName?.hashCode() ?: "repeat".hashCode()


    override fun initComponent(component: ActivityComponent) {
        component.injectRepeatPaywallActivity(this)
    }

    override fun initViews(bundle: Bundle?) {

        // Both dialogs are created once here and reused for every purchase; the problem dialog's
        // action sends a feedback email.
        processingDialog = DialogUtils.createProcessingDialog(this)
        problemDialog =
            DialogUtils.createPurchaseProblemDialog(this) { sendFeedback() }

        // The snackbar's action hides it, then reloads paywalls and restores purchases;
        // buyPurchase shows it for request and server errors.
        snackbarInternet = binding.root.createInternetSnackbar {
            snackbarInternet?.dismiss()
            checkPaywalls()
            checkAndRestorePurchases()
        }

        // Dimensions are resolved to exact pixels once, so the card animations can target fixed
        // heights and widths.
        threeActiveHeight = resources.getDimensionPixelSize(R.dimen.belly_three_payments_active_column_height)
        threeActiveWidth = resources.getDimensionPixelSize(R.dimen.belly_three_payments_active_column_width)
        threeInactiveHeight = resources.getDimensionPixelSize(R.dimen.belly_three_payments_column_height)
        threeInactiveWidth = resources.getDimensionPixelSize(R.dimen.belly_three_payments_column_width)
        twoActiveHeight = resources.getDimensionPixelSize(R.dimen.belly_two_payments_active_column_height)
        twoActiveWidth = resources.getDimensionPixelSize(R.dimen.belly_two_payments_active_column_width)
        twoInactiveHeight = resources.getDimensionPixelSize(R.dimen.belly_two_payments_column_height)
        twoInactiveWidth = resources.getDimensionPixelSize(R.dimen.belly_two_payments_column_width)

        // The start button text is a format string filled with a single character argument.
        binding.tvPaywallStart.text =
            getString(R.string.general_button_start, "\ud83c\udf7c")

        // The cards list scrolls horizontally with two spacing decorators; the adapter gets the
        // injected player manager and is started and stopped with the lifecycle callbacks below.
        adapter = PaywallCardsAdapter(binding.rvCards, playerManager)
        binding.rvCards.layoutManager =
            PeekingLinearLayoutManager(binding.rvCards.context, RecyclerView.HORIZONTAL, false)
        binding.rvCards.addItemDecoration(HorizontalStartEndItemDecorator(24, resources))
        binding.rvCards.addItemDecoration(HorizontalMarginItemDecorator(10, resources))
        binding.rvCards.adapter = adapter

        binding.tvAboutSubscription.setOnClickListener {
            startActivity(Intent(this, AboutSubscriptionActivity::class.java))
        }

        binding.tvPrivacyPolicy.setOnClickListener {
            TextsUtils.openPrivacyPolicy(this)
        }

        binding.tvTermsOfUse.setOnClickListener {
            TextsUtils.openTermsOfUse(this)
        }

        binding.tvPaywallStart.setOnClickListener {
            buyPurchase()
        }

        // Passes the selected product id and the paywall name set by trackPaywall; either may
        // still be null.
        binding.tvLearnMore.setOnClickListener {
            LearnMoreBundleActivity.openScreen(this, currentPurchaseId, paywallName)
        }

        // Tracks the close with the paywall variant; when opened for a result, it reports cancel
        // before finishing.
        binding.ivClose.setOnClickListener {
            Analytics.trackEventWithParam("paywall_repeat_close", "variant", paywallName)
            if (fromUnlock) {
                setResult(Activity.RESULT_CANCELED)
            }
            finish()
        }
    }

    /**
     * Buys the selected product. It returns silently when no paywall has been shown or no product
     * matches currentPurchaseId. The processing dialog stays up until the SDK callback. On
     * success, ownership is saved only if the result grants active access; otherwise nothing else
     * happens. A user cancel is neither logged nor tracked.
     */
    private fun buyPurchase() {
        val currentPurchase =
            if (purchases == null) return else purchases!!.find { it.vendorProductId == currentPurchaseId }
                ?: return
        processingDialog?.show()
        // The first callback value is the purchase result; the three middle values are ignored.
        Selnodex.makePurchase(this, currentPurchase) { purchaseResult, _, _, _, error ->
            processingDialog?.dismiss()
            if (error == null) {
                // Logs only when a Timber tree is planted, so the message string is not built
                // otherwise.
                if (Timber.treeCount() > 0) {
                    Timber.d("#billing makePurchase: $purchaseResult")
                }
                val purchaserInfo = purchaseResult
                if (purchaserInfo?.hasActiveAccess() == true) {
                    if (Timber.treeCount() > 0) {
                        Timber.d("#billing makePurchase, has all need access levels")
                    }
                    Analytics.trackEventWithParams(
                        "paywall_repeat_purchase", hashMapOf(
                            "purchase_name" to currentPurchase.vendorProductId,
                            "variant" to paywallName,
                            "is_selnodex" to true
                        )
                    )
                    // Saving the purchaser info records the owned purchases in preferences; the
                    // screen is not closed here.
                    preferences.setOwnedPurchases(purchaserInfo)
                    processingDialog?.dismiss()
                    problemDialog?.dismiss()
                }
            } else {
                // Every code except USER_CANCELED is logged and tracked as purchase_error, then
                // handled by the when below.
                if (error.selnodexErrorCode != SelnodexErrorCode.USER_CANCELED) {
                    if (Timber.treeCount() > 0) {
                        Timber.e("#billing error buy purchase, message: ${error.message}, errorCode: ${error.selnodexErrorCode}")
                    }
                    Analytics.trackEventWithParams(
                        "purchase_error", hashMapOf(
                            "purchase_name" to currentPurchase.vendorProductId,
                            "purchase_response_code" to error.selnodexErrorCode,
                            "purchase_debug_message" to error.message,
                            "is_selnodex" to true
                        )
                    )
                    when (error.selnodexErrorCode) {
                        // Already owned leads to a restore, which, on active access, saves
                        // ownership and hides both dialogs and the snackbar.
                        SelnodexErrorCode.ITEM_ALREADY_OWNED -> {
                            checkAndRestorePurchases()
                        }
                        SelnodexErrorCode.BAD_REQUEST,
                        SelnodexErrorCode.SERVER_ERROR,
                        SelnodexErrorCode.PAYWALL_NOT_FOUND,
                        SelnodexErrorCode.PRODUCT_NOT_FOUND,
                        SelnodexErrorCode.AUTHENTICATION_ERROR,
                        SelnodexErrorCode.REQUEST_FAILED,
                        SelnodexErrorCode.BILLING_SERVICE_TIMEOUT -> {
                            // Showing it again keeps a snackbar that is already visible (a dismiss
                            // first would hide it). Its action retries loading paywalls and
                            // restoring purchases.
                            snackbarInternet?.show()
                        }
                        else -> {
                            // Any code not listed above shows the problem dialog, whose action
                            // sends feedback.
                            processingDialog?.dismiss()
                            problemDialog?.show()
                        }
                    }
                }
            }
        }
    }

    /**
     * Handles a card click. Tapping the card that is already selected buys it; tapping another
     * card shrinks the old one and grows the new one. The old view is looked up before
     * currentPurchaseIndex is overwritten, because afterwards it would resolve to the new card.
     * Example: with three cards and index 0 selected, tapping index 2 deactivates the left view,
     * activates the right one, and stores 2 with its id.
     */
    private fun changePayment(newPurchaseIndex: Int, newPurchaseId: String?) {
        if (newPurchaseId == currentPurchaseId) {
            buyPurchase()
        } else {
            val currentPurchaseView = findViewPurchase(currentPurchaseIndex)
            currentPurchaseView?.let { changePayment(it, false) }

            val newPurchaseView = findViewPurchase(newPurchaseIndex)
            newPurchaseView?.let { changePayment(it, true) }

            currentPurchaseIndex = newPurchaseIndex
            currentPurchaseId = newPurchaseId
        }
    }

    /**
     * Swaps the background, then animates height and width together over 200 ms. Both animations
     * start from the fixed opposite size that getSizes returns, not from the view's current size.
     */
    private fun changePayment(view: ViewGroup, activate: Boolean) {
        view.setBackgroundResource(0)
        view.setBackgroundResource(if (activate) layoutActiveBackgroundRes else layoutNonActiveBackgroundRes)

        val (startSizeH, endSizeH) = getSizes(activate, true)
        val animH = ObjectAnimator.ofInt(
            view,
            HeightAnimationProperty(),
            startSizeH,
            endSizeH
        )
        animH.duration = 200
        animH.interpolator = AccelerateDecelerateInterpolator()

        val (startSizeW, endSizeW) = getSizes(activate, false)
        val animW = ObjectAnimator.ofInt(
            view,
            WidthAnimationProperty(),
            startSizeW,
            endSizeW
        )
        animW.duration = 200
        animW.interpolator = AccelerateDecelerateInterpolator()

        animH.start()
        animW.start()
    }

    /**
     * Maps a product index to its column. Index 0 is left, the last index is right, and index 1 is
     * center only with exactly MAX_PURCHASES products. With two products, 0 and 1 are left and
     * right; with three, 0, 1 and 2 are left, center and right. A null index matches no case and
     * returns null. Index 0 maps to left even while purchases is null.
     */
    private fun findViewPurchase(index: Int?): ViewGroup? {
        return when {
            index == 0 -> viewLeftPaywallPurchase
            index == (purchases?.size ?: 0) - 1 -> viewRightPaywallPurchase
            purchases?.size == MAX_PURCHASES && index == 1 -> viewCenterPaywallPurchase
            else -> null
        }
    }

    /**
     * Uses the same index-to-column rule as findViewPurchase, for the title views.
     */
    private fun findViewTitle(index: Int?): TextView? {
        return when {
            index == 0 -> tvLeftPurchaseTitle
            index == (purchases?.size ?: 0) - 1 -> tvRightPurchaseTitle
            purchases?.size == MAX_PURCHASES && index == 1 -> tvCenterPurchaseTitle
            else -> null
        }
    }

    /**
     * Uses the same index-to-column rule as findViewPurchase, for the price views.
     */
    private fun findViewPrice(index: Int?): TextView? {
        return when {
            index == 0 -> tvLeftPurchasePrice
            index == (purchases?.size ?: 0) - 1 -> tvRightPurchasePrice
            purchases?.size == MAX_PURCHASES && index == 1 -> tvCenterPurchasePrice
            else -> null
        }
    }

    /**
     * Uses the same index-to-column rule as findViewPurchase, for the period label views.
     */
    private fun findViewName(index: Int?): TextView? {
        return when {
            index == 0 -> tvLeftPurchasePeriodType
            index == (purchases?.size ?: 0) - 1 -> tvRightPurchasePeriodType
            purchases?.size == MAX_PURCHASES && index == 1 -> tvCenterPurchasePeriodType
            else -> null
        }
    }

    /**
     * Uses the same index-to-column rule as findViewPurchase, for the discount badges.
     */
    private fun findDiscount(index: Int?): ImageView? {
        return when {
            index == 0 -> ivDiscountLeft
            index == (purchases?.size ?: 0) - 1 -> ivDiscountRight
            purchases?.size == MAX_PURCHASES && index == 1 -> ivDiscountCenter
            else -> null
        }
    }

    /**
     * Returns the start and end size for one axis. A non-null center view selects the three-column
     * sizes, otherwise the two-column ones. Activating goes from the inactive size to the active
     * size, and deactivating goes the other way. Example: activate true, isHeight true, three
     * columns gives (threeInactiveHeight, threeActiveHeight).
     */
    private fun getSizes(activate: Boolean, isHeight: Boolean): Pair<Int, Int> {
        if (isHeight) {
            return when {
                viewCenterPaywallPurchase != null -> {
                    val startSize = if (activate) threeInactiveHeight else threeActiveHeight
                    val endSize = if (activate) threeActiveHeight else threeInactiveHeight
                    Pair(startSize, endSize)
                }
                else -> {
                    val startSize = if (activate) twoInactiveHeight else twoActiveHeight
                    val endSize = if (activate) twoActiveHeight else twoInactiveHeight
                    Pair(startSize, endSize)
                }
            }
        } else {
            return when {
                viewCenterPaywallPurchase != null -> {
                    val startSize = if (activate) threeInactiveWidth else threeActiveWidth
                    val endSize = if (activate) threeActiveWidth else threeInactiveWidth
                    Pair(startSize, endSize)
                }
                else -> {
                    val startSize = if (activate) twoInactiveWidth else twoActiveWidth
                    val endSize = if (activate) twoActiveWidth else twoInactiveWidth
                    Pair(startSize, endSize)
                }
            }
        }
    }


    /**
     * Loads paywalls and products from the SDK and stores them in preferences. On
     * PAYWALL_NOT_FOUND, PRODUCT_NOT_FOUND or SERVER_ERROR it gives the SDK the asset fallback;
     * other errors are only logged. The cards on this screen are not rebuilt from the result here.
     */
    private fun checkPaywalls() {
        Selnodex.getPaywalls(true) { paywalls, products, error ->
            if (error == null) {
                if (Timber.treeCount() > 0) {
                    Timber.d("#billing get paywalls success")
                }
                preferences.saveSelnodexData(paywalls, products)
            } else {
                if (Timber.treeCount() > 0) {
                    Timber.e("#billing error get paywalls, errorCode: ${error.selnodexErrorCode}, message: ${error.message}")
                }
                if (error.selnodexErrorCode == SelnodexErrorCode.PAYWALL_NOT_FOUND || error.selnodexErrorCode == SelnodexErrorCode.PRODUCT_NOT_FOUND || error.selnodexErrorCode == SelnodexErrorCode.SERVER_ERROR) {
                    Selnodex.setFallbackPaywalls(getAssetFallback()) { fallbackError ->
                        if (fallbackError == null) {
                            if (Timber.treeCount() > 0) {
                                Timber.d("#billing set fallback paywalls success")
                            }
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

    /**
     * Restores purchases and separately fetches purchaser info; the second call starts without
     * waiting for the first. A restore with active access saves ownership and hides the snackbar
     * and both dialogs. The purchaser info call saves ownership when access is active and clears
     * it otherwise, so only that call can clear ownership.
     */
    private fun checkAndRestorePurchases() {
        Selnodex.restorePurchases { purchaserInfo, _, error ->
            if (error == null) {
                if (purchaserInfo?.hasActiveAccess() == true) {
                    if (Timber.treeCount() > 0) {
                        Timber.d("#billing restorePurchases, has all need access levels")
                    }
                    preferences.setOwnedPurchases(purchaserInfo)
                    snackbarInternet?.dismiss()
                    processingDialog?.dismiss()
                    problemDialog?.dismiss()
                }
            } else {
                if (Timber.treeCount() > 0) {
                    Timber.e("#billing error restore purchase, message: ${error.message}, errorCode: ${error.selnodexErrorCode}")
                }
            }
        }

        Selnodex.getPurchaserInfo { purchaserInfo, error ->
            if (error == null) {
                if (purchaserInfo?.hasActiveAccess() == true) {
                    if (Timber.treeCount() > 0) {
                        Timber.d("#billing getPurchaserInfo, has all need access levels")
                    }
                    preferences.setOwnedPurchases(purchaserInfo)
                } else {
                    // A successful call without active access clears the stored ownership; an
                    // error leaves it as it was.
                    preferences.clearOwnedPurchases()
                }
            } else {
                if (Timber.treeCount() > 0) {
                    Timber.e("#billing error purchaser info, message: ${error.message}, errorCode: ${error.selnodexErrorCode}")
                }
            }
        }
    }

    /**
     * Public because the problem dialog's action calls it. Sets the purchase-problem flag, then
     * composes the email with the user id, the device id and the selected product id, which may be
     * null.
     */
    fun sendFeedback() {
        preferences.setFeedbackPurchaseProblem(true)
        ShareUtils.sendFeedbackEmail(
            this,
            preferencesBelly.userId,
            preferences.getDeviceId(),
            currentPurchaseId
        )
    }

    override fun onDestroy() {
        if (Timber.treeCount() > 0) {
            Timber.d("#billing repeat destroy")
        }
        super.onDestroy()
    }

    /**
     * Stops the cards adapter on low memory just as on pause; onResume starts it again.
     */
    override fun onLowMemory() {
        adapter.onStop()
        super.onLowMemory()
    }

    /**
     * Pairs with adapter.onStart in onResume, so the adapter runs only while the activity is
     * resumed.
     */
    override fun onPause() {
        adapter.onStop()
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
        adapter.onStart()
    }

    override fun onStart() {
        super.onStart()
        if (Timber.treeCount() > 0) {
            Timber.d("#billing repeat start")
        }
    }

    /**
     * Dismisses both dialogs so neither stays shown once the activity is stopped.
     */
    override fun onStop() {
        if (Timber.treeCount() > 0) {
            Timber.d("#billing repeat stop")
        }
        problemDialog?.dismiss()
        processingDialog?.dismiss()
        super.onStop()
    }

    /**
     * Only when opened for a result, returns RESULT_OK with the selected id under
     * extra::purchase_id; in every case it finishes with the exit transition.
     */
    override fun closeScreen() {
        if (fromUnlock) {
            val intent = Intent().apply {
                putExtra("extra::purchase_id", currentPurchaseId)
            }
            setResult(Activity.RESULT_OK, intent)
        }
        finishAfterTransition()
    }

    /**
     * Builds the cards for a paywall and selects the default product. The index is the first
     * product whose period key equals the default; indexOfFirst gives -1 when nothing matches, and
     * takeIf turns that into 0. Example: with products [monthly, yearly] and a default matching
     * the second, the index is 1 and the id is the yearly product's vendor id.
     */
    override fun showPaywall(paywall: PaywallModel) {
        val defaultPurchase = paywall.getDefaultPurchase()
        purchases = paywall.products
        currentPurchaseIndex = purchases?.indexOfFirst { it.getProductPeriodKey() == defaultPurchase }?.takeIf { it >= 0 } ?: 0
        currentPurchaseId = paywall.products[currentPurchaseIndex ?: 0].vendorProductId

        // Existing cards are removed first, so a repeated call replaces the layout instead of
        // adding a second one.
        binding.layoutPurchases.removeAllViews()
        // Three or more products use the three-column layout, fewer use the two-column one. With
        // attachToRoot true, inflate returns layoutPurchases, so the lookups below search inside
        // it.
        val view = LayoutInflater.from(binding.layoutPurchases.context)
            .inflate(
                if (paywall.products.size >= 3) R.layout.layout_new_paywall_three_payments else R.layout.layout_new_paywall_two_payments,
                binding.layoutPurchases,
                true
            )
        viewLeftPaywallPurchase = view.findViewById(R.id.layout_purchase_left)
        viewCenterPaywallPurchase = view.findViewById(R.id.layout_purchase_center)
        viewRightPaywallPurchase = view.findViewById(R.id.layout_purchase_right)

        tvLeftPurchaseTitle = view.findViewById(R.id.tv_purchase_left_title)
        tvCenterPurchaseTitle = view.findViewById(R.id.tv_purchase_center_title)
        tvRightPurchaseTitle = view.findViewById(R.id.tv_purchase_right_title)

        tvLeftPurchasePeriodType = view.findViewById(R.id.tv_purchase_left_period)
        tvCenterPurchasePeriodType = view.findViewById(R.id.tv_purchase_center_period)
        tvRightPurchasePeriodType = view.findViewById(R.id.tv_purchase_right_period)

        tvLeftPurchasePrice = view.findViewById(R.id.tv_purchase_left_price)
        tvCenterPurchasePrice = view.findViewById(R.id.tv_purchase_center_price)
        tvRightPurchasePrice = view.findViewById(R.id.tv_purchase_right_price)

        ivDiscountLeft = view.findViewById(R.id.iv_left_discount)
        ivDiscountLeft?.setVisible(false)
        ivDiscountCenter = view.findViewById(R.id.iv_center_discount)
        ivDiscountCenter?.setVisible(false)
        ivDiscountRight = view.findViewById(R.id.iv_right_discount)
        ivDiscountRight?.setVisible(false)

        // Titles and the learn more link are shown only if at least one product is a bundle.
        val hasBundle = paywall.products.any { it.isBundleProduct() }

        with(binding.tvLearnMore) {
            setVisible(hasBundle)
        }

        // Fills the column that each index maps to; an index with no column gets null from the
        // helpers and is skipped.
        paywall.products.forEachIndexed { index, purchaseProduct ->
            val productInfo = getProductInfo(purchaseProduct)
            val discountPercent = purchaseProduct.calculateDiscountPercent(purchases, false)
            val isBundle = purchaseProduct.isBundleProduct()

            findViewTitle(index)?.apply {
                text = getString(if (isBundle) R.string.general_all_apps else R.string.general_single_app)
                setVisible(hasBundle)
            }
            // A null productInfo sets the price text to null, which shows as empty.
            findViewPrice(index)?.text = productInfo?.let {
                getString(
                    productInfo.priceFormat,
                    purchaseProduct.localizedPrice
                )
            }
            // The period label is the product title, followed on a new line by the same character
            // repeated index + 1 times, so the first card shows one and the third shows three.
            findViewName(index)?.text =
                productInfo?.let { "${getString(productInfo.title)}\n${"\ud83c\udf7c".repeat(index + 1)}" }

            findViewPurchase(index)?.setOnClickListener {
                changePayment(
                    index,
                    purchaseProduct.vendorProductId
                )
            }
            // Chooses the badge by range: 51..69 small, 70..84 big, 85 and up max. Null, or 50 and
            // below, clears and hides it. Example: 72 shows the big image.
            findDiscount(index)?.apply {
                when {
                    discountPercent != null && discountPercent in 51..69 -> {
                        setImageResource(R.drawable.belly_top_paywall_discount_small)
                        setVisible(true)
                    }
                    discountPercent != null && discountPercent in 70..84 -> {
                        setImageResource(R.drawable.belly_top_paywall_discount_big)
                        setVisible(true)
                    }
                    discountPercent != null && discountPercent >= 85 -> {
                        setImageResource(R.drawable.belly_top_paywall_discount_max)
                        setVisible(true)
                    }
                    else -> {
                        setImageDrawable(null)
                        setVisible(false)
                    }
                }
            }

            findViewPurchase(index)?.setOnClickListener { changePayment(index, purchaseProduct.vendorProductId) }
        }

        // Deferred with post so the grow animation runs after the new views are attached; only the
        // selected card is animated, and the others keep their layout sizes.
        binding.layoutPurchases.post {
            findViewPurchase(currentPurchaseIndex)?.let {
                changePayment(it, true)
            }
        }
    }

    /**
     * Prefers the A/B test name over the paywall name; the result is the variant sent with
     * analytics events here and passed to learn more.
     */
    override fun trackPaywall(paywall: PaywallModel) {
        paywallName = paywall.abTestName ?: paywall.name
        Analytics.trackEventWithParam("paywall_repeat_show", "variant", paywallName)
        Selnodex.logShowPaywall(paywall)
        if (Timber.treeCount() > 0) {
            Timber.d("#paywall repeat track: $paywallName")
        }
    }
}
