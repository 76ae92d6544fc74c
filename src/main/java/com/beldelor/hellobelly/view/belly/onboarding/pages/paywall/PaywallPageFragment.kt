/*
 * Runs the paywall page of onboarding. The presenter hands a PaywallModel to trackPaywall and
 * showPaywall. showPaywall inflates a two- or three-column layout, binds each product to a column
 * and highlights the default one. Tapping a column moves the highlight with a size animation;
 * tapping the highlighted column or Start calls buyPurchase, which sends the purchase through
 * Selnodex. The purchase result is routed to analytics, preferences, dialogs or
 * OnboardingActivity. purchases, currentPurchaseIndex and currentPurchaseId are shared by every
 * step, and the column views only exist after showPaywall.
 */
package com.beldelor.hellobelly.view.belly.onboarding.pages.paywall

import android.animation.ObjectAnimator
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AccelerateDecelerateInterpolator
import android.widget.ImageView
import android.widget.TextView

import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.RecyclerView

import com.selnodex.Selnodex
import com.selnodex.errors.SelnodexErrorCode
import com.selnodex.models.PaywallModel
import com.selnodex.models.ProductModel
import com.beldelor.hellobelly.R
import com.beldelor.hellobelly.core.di.components.FragmentComponent
import com.beldelor.hellobelly.data.preferences.BellyAppPreferences
import com.beldelor.hellobelly.data.preferences.GeneralAppPreferences
import com.beldelor.hellobelly.data.repositories.BellyDataRepository
import com.beldelor.hellobelly.databinding.FragmentBellyOnboardingPagePaywallBinding
import com.beldelor.hellobelly.exo_player.ExoPlayerManager
import com.beldelor.hellobelly.extensions.setNavigationBarColor
import com.beldelor.hellobelly.extensions.setStatusBarColor
import com.beldelor.hellobelly.extensions.createInternetSnackbar
import com.beldelor.hellobelly.extensions.setVisible
import com.beldelor.hellobelly.utils.DialogUtils
import com.beldelor.hellobelly.utils.HeightAnimationProperty
import com.beldelor.hellobelly.utils.WidthAnimationProperty
import com.beldelor.hellobelly.utils.ShareUtils
import com.beldelor.hellobelly.utils.TextsUtils
import com.beldelor.hellobelly.utils.calculateDiscountPercent
import com.beldelor.hellobelly.utils.getDefaultPurchase
import com.beldelor.hellobelly.utils.getProductInfo
import com.beldelor.hellobelly.utils.getProductPeriodKey
import com.beldelor.hellobelly.utils.hasActiveAccess
import com.beldelor.hellobelly.utils.isBundleProduct
import com.beldelor.hellobelly.utils.analytics.Analytics
import com.beldelor.hellobelly.utils.recyclerview.HorizontalMarginItemDecorator
import com.beldelor.hellobelly.utils.recyclerview.HorizontalStartEndItemDecorator
import com.beldelor.hellobelly.utils.recyclerview.PeekingLinearLayoutManager
import com.beldelor.hellobelly.view.base.mvp.MvpFragment
import com.beldelor.hellobelly.view.belly.onboarding.OnboardingActivity
import com.beldelor.hellobelly.view.general.about_subscription.AboutSubscriptionActivity
import com.beldelor.hellobelly.view.general.paywalls.PaywallCardsAdapter
import com.beldelor.hellobelly.view.general.paywalls.learn_more.LearnMoreBundleActivity
import com.beldelor.hellobelly.views.belly.DebounceOnClickListener
import com.evernote.android.state.State
import com.google.android.material.snackbar.Snackbar

import javax.inject.Inject

import timber.log.Timber

class PaywallPageFragment : MvpFragment<FragmentBellyOnboardingPagePaywallBinding, IPaywallPageView, PaywallPagePresenter>(), IPaywallPageView {

	companion object {
		private const val MAX_PURCHASES = 3

		fun newInstance() = PaywallPageFragment()
	}

	@Inject
	lateinit var preferences: GeneralAppPreferences
	@Inject
	lateinit var preferencesBelly: BellyAppPreferences
	@Inject
	lateinit var playerManager: ExoPlayerManager
	@Inject
	lateinit var bellyDataRepository: BellyDataRepository

	@State
	var currentPurchaseId:String? = null
	@State
	var currentPurchaseIndex:Int? = null
	/**
	 * Set by trackPaywall to the A/B test name or the paywall name. Sent as the analytics variant
	 * and passed to the Learn More screen.
	 */
	@State
	var paywallName:String? = null

	private var snackbarInternet: Snackbar? = null

	private lateinit var adapter: PaywallCardsAdapter
	private var processingDialog:AlertDialog? = null
	private var problemDialog:AlertDialog? = null
	/**
	 * Product list of the shown paywall. Its size drives the index-to-column mapping in the find*
	 * helpers, and buyPurchase searches it by vendor id.
	 */
	private var purchases:List<ProductModel>? = null

	private val layoutActiveBackgroundRes = R.drawable.belly_background_rectangle_grey_stroke_pink_20dp
	private val layoutNonActiveBackgroundRes = R.drawable.belly_background_rectangle_grey_20dp
	/**
	 * Column views looked up in showPaywall. The center ones stay null in the two-column layout
	 * because findViewById finds no such id there, and getSizes uses that null to tell the layouts
	 * apart.
	 */
	private var viewLeftPaywallPurchase:ViewGroup? = null
	private var viewCenterPaywallPurchase:ViewGroup? = null
	private var viewRightPaywallPurchase:ViewGroup? = null
	private var tvLeftPurchasePrice:TextView? = null
	private var tvCenterPurchasePrice:TextView? = null
	private var tvRightPurchasePrice:TextView? = null
	private var tvLeftPurchasePeriodType:TextView? = null
	private var tvCenterPurchasePeriodType:TextView? = null
	private var tvRightPurchasePeriodType:TextView? = null
	private var tvLeftPurchaseTitle:TextView? = null
	private var tvCenterPurchaseTitle:TextView? = null
	private var tvRightPurchaseTitle:TextView? = null
	private var ivDiscountLeft:ImageView? = null
	private var ivDiscountCenter:ImageView? = null
	private var ivDiscountRight:ImageView? = null
	/**
	 * Pixel sizes read from dimens in initViews. getSizes picks the three* or two* pair depending
	 * on the layout shown.
	 */
	private var threeInactiveHeight = 0
	private var threeActiveHeight = 0
	private var twoInactiveHeight = 0
	private var twoActiveHeight = 0
	private var threeInactiveWidth = 0
	private var threeActiveWidth = 0
	private var twoInactiveWidth = 0
	private var twoActiveWidth = 0

	override val mvpView = this
	override val bindingInflater: (LayoutInflater, ViewGroup?, Boolean) -> FragmentBellyOnboardingPagePaywallBinding = FragmentBellyOnboardingPagePaywallBinding::inflate

	override fun createPresenter() = PaywallPagePresenter()

	override val presenterCode: Int get() = 389807448

	override fun initComponent(component: FragmentComponent) {
		component.injectBellyPaywallPageFragment(this)
	}

	override fun initViews() {
		activity?.setStatusBarColor(R.color.belly_transparent_gray)
		activity?.setNavigationBarColor(R.color.belly_transparent_gray)
		// The dialogs are created once here and reused by buyPurchase; onStop dismisses them.
		processingDialog = DialogUtils.createProcessingDialog(requireContext())
		problemDialog = DialogUtils.createPurchaseProblemDialog(requireContext()) { sendFeedback() }
		// The snackbar action asks OnboardingActivity to reload paywalls and restore purchases.
		// When restore reports back, every overlay this fragment may show is dismissed.
		snackbarInternet = binding.root.createInternetSnackbar {
			snackbarInternet?.dismiss()
			(activity as OnboardingActivity?)?.apply {
				checkPaywalls()
				checkAndRestorePurchases {
					snackbarInternet?.dismiss()
					processingDialog?.dismiss()
					problemDialog?.dismiss()
				}
			}
		}

		threeActiveHeight = resources.getDimensionPixelSize(R.dimen.belly_three_payments_active_column_height)
		threeActiveWidth = resources.getDimensionPixelSize(R.dimen.belly_three_payments_active_column_width)

		threeInactiveHeight = resources.getDimensionPixelSize(R.dimen.belly_three_payments_column_height)
		threeInactiveWidth = resources.getDimensionPixelSize(R.dimen.belly_three_payments_column_width)

		twoActiveHeight = resources.getDimensionPixelSize(R.dimen.belly_two_payments_active_column_height)
		twoActiveWidth = resources.getDimensionPixelSize(R.dimen.belly_two_payments_active_column_width)

		twoInactiveHeight = resources.getDimensionPixelSize(R.dimen.belly_two_payments_column_height)
		twoInactiveWidth = resources.getDimensionPixelSize(R.dimen.belly_two_payments_column_width)

		// PaywallCardsAdapter gets the ExoPlayerManager; its onStart/onStop calls are tied to
		// onResume and onPause/onLowMemory below.
		adapter = PaywallCardsAdapter(binding.rvCards, playerManager)

		binding.rvCards.apply {
			layoutManager = PeekingLinearLayoutManager(context, RecyclerView.HORIZONTAL)
			// Both decorators receive 16 and this fragment's resources.
			addItemDecoration(HorizontalStartEndItemDecorator(16, this@PaywallPageFragment.resources))
			addItemDecoration(HorizontalMarginItemDecorator(16, this@PaywallPageFragment.resources))
			adapter = this@PaywallPageFragment.adapter
		}

		binding.tvPaywallStart.text = getString(R.string.general_button_start, "🍼")

		binding.tvAboutSubscription.setOnClickListener { AboutSubscriptionActivity.openScreen(context) }
		binding.tvPrivacyPolicy.setOnClickListener { TextsUtils.openPrivacyPolicy(context) }
		binding.tvTermsOfUse.setOnClickListener { TextsUtils.openTermsOfUse(context) }
		binding.tvLearnMore.setOnClickListener { LearnMoreBundleActivity.openScreen(requireContext(), currentPurchaseId, paywallName) }
		// Start buys whatever product is currently selected; the work runs in
		// DebounceOnClickListener's doClick.
		binding.tvPaywallStart.setOnClickListener(object : DebounceOnClickListener(){
			override fun doClick(view: View) {
				buyPurchase()
			}
		})
		// Closing records the paywall as skipped before leaving onboarding.
		binding.ivClose.setOnClickListener {
			Analytics.trackEventWithParam("onboarding_new_paywall_finish", "skipped", true)
			(activity as OnboardingActivity?)?.finishWork()
		}
	}

	/**
	 * Stops the adapter before super, the same as onPause; onResume restarts it after super.
	 */
	override fun onLowMemory() {
		adapter.onStop()
		super.onLowMemory()
	}

	override fun onPause() {
		adapter.onStop()
		super.onPause()
	}

	override fun onResume() {
		super.onResume()
		adapter.onStart()
	}

	/**
	 * Hides every dialog and the snackbar so none stays on screen after the fragment stops.
	 */
	override fun onStop() {
		processingDialog?.dismiss()
		problemDialog?.dismiss()
		snackbarInternet?.dismiss()
		super.onStop()
	}

	/**
	 * Flags the purchase problem in preferences, then opens a feedback email with the user id,
	 * device id and the selected product id.
	 */
	private fun sendFeedback() {
		preferences.setFeedbackPurchaseProblem(true)
		ShareUtils.sendFeedbackEmail(requireContext(), preferencesBelly.userId, preferences.getDeviceId(), currentPurchaseId)
	}

	override fun closeScreen() {
		(activity as OnboardingActivity?)?.finishWork()
	}

	/**
	 * Index selection example: products [month, year, lifetime] with default key "year" give index
	 * 1. If no period key matches, indexOfFirst yields -1, which coerceAtLeast turns into 0, so
	 * the first product is selected.
	 */
	override fun showPaywall(paywall:PaywallModel) {
		val defaultPurchase = paywall.getDefaultPurchase()
		purchases = paywall.products
		currentPurchaseIndex = paywall.products?.indexOfFirst { it.getProductPeriodKey() == defaultPurchase }?.coerceAtLeast(0)
		currentPurchaseId = paywall.products[currentPurchaseIndex ?: 0].vendorProductId

		// Clears any earlier column layout so repeated calls replace the columns instead of
		// stacking them.
		binding.layoutPurchases.removeAllViews()

		// Three or more products use the three-column layout; fewer use the two-column one.
		val layoutView = LayoutInflater.from(binding.layoutPurchases.context).inflate(
				if (paywall.products.size >= 3) R.layout.layout_new_paywall_three_payments else R.layout.layout_new_paywall_two_payments, binding.layoutPurchases, true
		)

		viewLeftPaywallPurchase = layoutView.findViewById(R.id.layout_purchase_left)
		viewCenterPaywallPurchase = layoutView.findViewById(R.id.layout_purchase_center)
		viewRightPaywallPurchase = layoutView.findViewById(R.id.layout_purchase_right)
		tvLeftPurchaseTitle = layoutView.findViewById(R.id.tv_purchase_left_title)
		tvCenterPurchaseTitle = layoutView.findViewById(R.id.tv_purchase_center_title)
		tvRightPurchaseTitle = layoutView.findViewById(R.id.tv_purchase_right_title)
		tvLeftPurchasePeriodType = layoutView.findViewById(R.id.tv_purchase_left_period)
		tvCenterPurchasePeriodType = layoutView.findViewById(R.id.tv_purchase_center_period)
		tvRightPurchasePeriodType = layoutView.findViewById(R.id.tv_purchase_right_period)
		tvLeftPurchasePrice = layoutView.findViewById(R.id.tv_purchase_left_price)
		tvCenterPurchasePrice = layoutView.findViewById(R.id.tv_purchase_center_price)
		tvRightPurchasePrice = layoutView.findViewById(R.id.tv_purchase_right_price)
		ivDiscountLeft = layoutView.findViewById(R.id.iv_left_discount)
		ivDiscountCenter = layoutView.findViewById(R.id.iv_center_discount)
		ivDiscountRight = layoutView.findViewById(R.id.iv_right_discount)

		// All ribbons start hidden; the loop below shows only those with a qualifying discount.
		ivDiscountLeft?.setVisible(false)
		ivDiscountCenter?.setVisible(false)
		ivDiscountRight?.setVisible(false)

		// The app-scope titles and the Learn More link are shown only when at least one product is
		// a bundle.
		val isBundlePayment = paywall.products.find { it.isBundleProduct() } != null

		binding.tvLearnMore.setVisible(isBundlePayment)

		paywall.products.forEachIndexed { index, productModel ->
			val productInfo = getProductInfo(productModel)
			val discount = productModel.calculateDiscountPercent(purchases, false)
			val isBundle = productModel.isBundleProduct()

			findViewTitle(index)?.apply {
				text = getString(if (isBundle) R.string.general_all_apps else R.string.general_single_app)
				setVisible(isBundlePayment)
			}
			findViewPrice(index)?.apply {
				text = productInfo?.let { getString(it.priceFormat, productModel.localizedPrice) }
			}
			findViewName(index)?.apply {
				// Appends one bottle emoji per position, so index 2 gets three bottles.
				text = productInfo?.let { getString(it.title) + "\n" + "🍼".repeat(index + 1) }
			}
			findViewPurchase(index)?.apply {
				setOnClickListener { changePayment(index, productModel.vendorProductId) }
			}
			// Ribbon colour by discount: above 50 and below 70 is red, 70 up to below 85 is
			// orange, 85 or more uses the third ribbon. Null or 50 and below clears and hides it.
			// For example, 72 shows orange.
			findDiscount(index)?.apply {
				when {
					discount != null && (discount > 50 && discount < 70) -> {
						setImageResource(R.drawable.belly_ribbon_discount_red)
						setVisible(true)
					}
					discount != null && (discount >= 70 && discount < 85) -> {
						setImageResource(R.drawable.belly_ribbon_discount_orange)
						setVisible(true)
					}
					discount != null && discount >= 85 -> {
						setImageResource(R.drawable.belly_ribbon_discount_greed)
						setVisible(true)
					}
					else -> {
						setImageDrawable(null)
						setVisible(false)
					}
				}
			}
			findViewPurchase(index)?.apply {
				setOnClickListener { changePayment(index, productModel.vendorProductId) }
			}
		}
		// Deferred with post to the layout's message queue, so it runs after showPaywall returns.
		// It animates the default column from inactive to active size without touching the other
		// columns.
		binding.layoutPurchases.post {
			findViewPurchase(currentPurchaseIndex)?.apply {
				changePayment(this, isItemPurchase = true)
			}
		}
	}

	/**
	 * abTestName wins over name when present; the result is kept in paywallName for later purchase
	 * events.
	 */
	override fun trackPaywall(paywall: PaywallModel) {
		val name = paywall.abTestName ?: paywall.name
		paywallName = name
		Analytics.trackEventWithParam("onboarding_new_paywall_open", "variant", name)
		Selnodex.logShowPaywall(paywall)
		// The treeCount check skips building the log string when no Timber tree is planted.
		if (Timber.treeCount() > 0) Timber.d("#paywall onboarding track: $paywallName")
	}

	// The first product goes to the left column, the last to the right one, and with three products the second to the center.
	private fun findViewPurchase(index:Int?) = when {
		// A null index matches none of the branches and yields null. So do indexes with no column,
		// which makes the callers' ?. calls do nothing.
		index == 0 -> viewLeftPaywallPurchase
		index == (purchases?.size ?: 0) - 1 -> viewRightPaywallPurchase
		(purchases?.size ?: 0) == 3 && index == 1 -> viewCenterPaywallPurchase
		else -> null
	}

	/**
	 * Same index-to-column mapping as findViewPurchase, here for price text views.
	 */
	private fun findViewPrice(index:Int?) = when {
		index == 0 -> tvLeftPurchasePrice
		index == (purchases?.size ?: 0) - 1 -> tvRightPurchasePrice
		(purchases?.size ?: 0) == 3 && index == 1 -> tvCenterPurchasePrice
		else -> null
	}

	private fun findViewName(index:Int?) = when {
		index == 0 -> tvLeftPurchasePeriodType
		index == (purchases?.size ?: 0) - 1 -> tvRightPurchasePeriodType
		(purchases?.size ?: 0) == 3 && index == 1 -> tvCenterPurchasePeriodType
		else -> null
	}

	private fun findViewTitle(index:Int?) = when {
		index == 0 -> tvLeftPurchaseTitle
		index == (purchases?.size ?: 0) - 1 -> tvRightPurchaseTitle
		(purchases?.size ?: 0) == 3 && index == 1 -> tvCenterPurchaseTitle
		else -> null
	}

	/**
	 * Same mapping again, for the discount ribbon images.
	 */
	private fun findDiscount(index:Int?) = when {
		index == 0 -> ivDiscountLeft
		index == (purchases?.size ?: 0) - 1 -> ivDiscountRight
		(purchases?.size ?: 0) == 3 && index == 1 -> ivDiscountCenter
		else -> null
	}

	/**
	 * A tap on the already selected product buys it. Otherwise the old column shrinks, the new one
	 * grows, and the selection state moves to the tapped product. For example, selected index 0
	 * and tap on index 2: left shrinks, right grows, and the index becomes 2.
	 */
	private fun changePayment(index:Int, purchaseId:String?) {
		if (purchaseId == currentPurchaseId) buyPurchase() else {
			findViewPurchase(currentPurchaseIndex)?.let { changePayment(it, false) }
			findViewPurchase(index)?.let { changePayment(it, true) }
			currentPurchaseIndex = index
			currentPurchaseId = purchaseId
		}
	}

	/**
	 * Swaps the background right away, then animates height and width together over 200 ms from
	 * getSizes' start value to its end value.
	 */
	private fun changePayment(view: ViewGroup, isItemPurchase:Boolean) {
		view.setBackgroundResource(0)
		view.setBackgroundResource(if (isItemPurchase) layoutActiveBackgroundRes else layoutNonActiveBackgroundRes)

		val heightSizes = getSizes(isItemPurchase, true)
		val widthSizes = getSizes(isItemPurchase, false)

		val anim1 = ObjectAnimator.ofInt(view, HeightAnimationProperty(), heightSizes.first, heightSizes.second)
		anim1.duration = 200
		anim1.interpolator = AccelerateDecelerateInterpolator()

		val anim2 = ObjectAnimator.ofInt(view, WidthAnimationProperty(), widthSizes.first, widthSizes.second)
		anim2.duration = 200
		anim2.interpolator = AccelerateDecelerateInterpolator()

		anim1.start()
		anim2.start()
	}

	/**
	 * Returns (start, end) for the animation. Growing goes from inactive to active size and
	 * shrinking goes the other way. A non-null center column selects the three-column dimensions;
	 * otherwise the two-column ones are used.
	 */
	private fun getSizes(active: Boolean, isHeight: Boolean): Pair<Int, Int> {
		return if (isHeight) {
			val pair = if (viewCenterPaywallPurchase != null) {
				if (active) Pair(threeInactiveHeight, threeActiveHeight) else Pair(threeActiveHeight, threeInactiveHeight)
			} else {
				if (active) Pair(twoInactiveHeight, twoActiveHeight) else Pair(twoActiveHeight, twoInactiveHeight)
			}
			pair
		} else {
			val pair = if (viewCenterPaywallPurchase != null) {
				if (active) Pair(threeInactiveWidth, threeActiveWidth) else Pair(threeActiveWidth, threeInactiveWidth)
			} else {
				if (active) Pair(twoInactiveWidth, twoActiveWidth) else Pair(twoActiveWidth, twoInactiveWidth)
			}
			pair
		}
	}

	private fun buyPurchase() {
		// Without a product matching currentPurchaseId, nothing happens: no dialog and no purchase
		// call.
		val product = purchases?.firstOrNull { it.vendorProductId == currentPurchaseId } ?: return
		processingDialog?.show()
		// The callback dismisses the processing dialog first, whatever the outcome.
		Selnodex.makePurchase(requireActivity(), product) { purchaserInfo, _, _, _, error ->
			processingDialog?.dismiss()
			if (error == null) {
				if (Timber.treeCount() > 0) Timber.d("#billing makePurchase: $purchaserInfo")
				// Success is counted only if the returned purchaser info has active access. Only
				// then is the purchase event sent and the owned purchases stored. With no error
				// but no access, nothing beyond closing the processing dialog happens.
				if (purchaserInfo != null && purchaserInfo.hasActiveAccess()) {
					if (Timber.treeCount() > 0) Timber.d("#billing makePurchase, has all need access levels")
					Analytics.trackEventWithParams("paywall_purchase", HashMap<String, Any?>().apply {
						put("purchase_name", product.vendorProductId)
						put("variant", paywallName)
						put("is_selnodex", true)
					})
					preferences.setOwnedPurchases(purchaserInfo)
					processingDialog?.dismiss()
					problemDialog?.dismiss()
				}
			} else if (error.selnodexErrorCode != SelnodexErrorCode.USER_CANCELED) {
				if (Timber.treeCount() > 0) Timber.e("#billing error buy purchase, message: ${error.message}, errorCode: ${error.selnodexErrorCode}")
				Analytics.trackEventWithParams("purchase_error", HashMap<String, Any?>().apply {
					put("purchase_name", product.vendorProductId)
					put("purchase_response_code", error.selnodexErrorCode)
					put("purchase_debug_message", error.message)
					put("is_selnodex", true)
				})
				// An already owned item ends onboarding. Auth, timeout, server, request and
				// not-found errors show the internet snackbar, dismissing it first so it appears
				// again. Any other code opens the purchase problem dialog, whose action calls
				// sendFeedback.
				when (error.selnodexErrorCode) {
					SelnodexErrorCode.ITEM_ALREADY_OWNED -> (activity as OnboardingActivity?)?.finishWork()
					SelnodexErrorCode.AUTHENTICATION_ERROR,
					SelnodexErrorCode.BILLING_SERVICE_TIMEOUT,
					SelnodexErrorCode.SERVER_ERROR,
					SelnodexErrorCode.BAD_REQUEST,
					SelnodexErrorCode.REQUEST_FAILED,
					SelnodexErrorCode.PAYWALL_NOT_FOUND,
					SelnodexErrorCode.PRODUCT_NOT_FOUND -> {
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
	}
}
