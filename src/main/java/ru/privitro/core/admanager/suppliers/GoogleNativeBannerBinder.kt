/*
 * Connects one Google native ad load to a supplier binder, whether the ad arrives before or after
 * bind is called. Each bind builds a fresh NativeAdView and acts on the current status: it binds
 * at once, reports the stored error, or keeps its binding and error callback for adLoaded or
 * onAdFailedToLoad to run. Binding moves the holder's views into the ad view, registers them as
 * the ad's asset views, fills them from the ad and then lets the holder render. Ad events are
 * forwarded to the optional outer adListener. Its onAdLoaded fires only on the first binding.
 * After destroy, any ad that arrives later is released at once.
 */
package ru.privitro.core.admanager.suppliers

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.RatingBar
import android.widget.TextView
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.nativead.MediaView
import com.google.android.gms.ads.nativead.NativeAd
import com.google.android.gms.ads.nativead.NativeAdView
import ru.privitro.core.admanager.NativeAdStatus
import ru.privitro.core.admanager.NativeBannerSupplier
import ru.privitro.core.admanager.R
import ru.privitro.kommon.utils.currentTimeMillis

class GoogleNativeBannerBinder(
        private val context: Context
) : AdListener(), NativeBannerSupplier.Binder {

    /**
     * Set only when bind runs while still Loading, and each such bind overwrites them, so only the
     * view from the last pending bind gets filled when the ad arrives.
     */
    private var onError: (() -> Unit)? = null
    private var binding: ((NativeAd) -> Unit)? = null
    /**
     * Because a loaded ad can be bound into several views, this flag keeps adListener.onAdLoaded
     * to a single call.
     */
    private var isBindedFirstTime: Boolean = false
    private var nativeAdStatus: NativeAdStatus = NativeAdStatus.Loading
    private var nativeAd: NativeAd? = null
    private var isDestroyed: Boolean = false
    /**
     * Stays null until adLoaded runs; a failed load never sets it.
     */
    private var _loadingTime: Int? = null
    private val startLoadingTime = currentTimeMillis()
    var adListener: AdListener? = null

    /**
     * Returns a closure so the work can wait until the ad loads. Asset views are attached and
     * registered and their content is filled before nativeAd is assigned, which happens last.
     */
    private fun getBindingForView(nativeAdView: NativeAdView, nativeBannerDependencyHolder: NativeBannerDependencyHolder) = { nativeAd: NativeAd ->
        setupNativeBannerDependencyHolderViewsToAdView(nativeAdView, nativeBannerDependencyHolder)

        renderNativeAd(nativeAdView, nativeAd)

        nativeBannerDependencyHolder.render()

        nativeAdView.nativeAd = nativeAd

        if (!isBindedFirstTime) {
            adListener?.onAdLoaded()
            isBindedFirstTime = true
        }
    }

    /**
     * Only the headline is cast without a null check. A missing text, button or rating asset
     * becomes INVISIBLE and keeps its layout space, while a missing icon becomes GONE.
     */
    private fun renderNativeAd(nativeAdView: NativeAdView, ad: NativeAd) {
        (nativeAdView.headlineView as TextView).text = ad.headline

        nativeAdView.bodyView?.apply {
            if (ad.body == null) {
                visibility = View.INVISIBLE
            } else {
                visibility = View.VISIBLE
                (this as? TextView)?.text = ad.body
            }
        }

        nativeAdView.callToActionView?.apply {
            if (ad.callToAction == null) {
                visibility = View.INVISIBLE
            } else {
                visibility = View.VISIBLE
                (this as? Button)?.text = ad.callToAction
            }
        }

        nativeAdView.iconView?.apply {
            if (ad.icon == null) {
                visibility = View.GONE
            } else {
                (this as? ImageView)?.setImageDrawable(ad.icon?.drawable)
                visibility = View.VISIBLE
            }
        }

        nativeAdView.priceView?.apply {
            if (ad.price == null) {
                visibility = View.INVISIBLE
            } else {
                visibility = View.VISIBLE
                (nativeAdView.priceView as? TextView)?.text = ad.price
            }
        }

        nativeAdView.storeView?.apply {
            if (ad.store == null) {
                visibility = View.INVISIBLE
            } else {
                visibility = View.VISIBLE
                (nativeAdView.storeView as? TextView)?.text = ad.store
            }
        }

        nativeAdView.starRatingView?.apply {
            if (ad.starRating == null) {
                visibility = View.INVISIBLE
            } else {
                (this as? RatingBar)?.rating = ad.starRating!!.toFloat()
                visibility = View.VISIBLE
            }
        }

        nativeAdView.advertiserView?.apply {
            if (ad.advertiser == null) {
                visibility = View.INVISIBLE
            } else {
                (this as? TextView)?.text = ad.advertiser
                visibility = View.VISIBLE
            }
        }
    }

    private fun setupNativeBannerDependencyHolderViewsToAdView(nativeAdView: NativeAdView, nativeBannerDependencyHolder: NativeBannerDependencyHolder) {
        // Clears earlier content so the same holder can be bound again. Emptying the current
        // parent of the holder's root detaches that root, because addView below needs a view that
        // has no parent.
        nativeAdView.removeAllViews()
        (nativeBannerDependencyHolder.viewGroup.parent as? ViewGroup)?.removeAllViews()
        // Each bind puts a new MediaView in place of whatever the container held before. The scale
        // type is applied only when the holder supplies one.
        nativeBannerDependencyHolder.mediaContainer?.let { mediaContainer ->
            val mediaView = MediaView(nativeAdView.context)
            mediaContainer.removeAllViews()
            mediaContainer.addView(mediaView)

            nativeAdView.mediaView = mediaView

            nativeBannerDependencyHolder.mediaScaleType?.apply {
                mediaView.setImageScaleType(this)
            }
        }
        nativeAdView.addView(nativeBannerDependencyHolder.viewGroup)
        nativeAdView.headlineView = nativeBannerDependencyHolder.headlineView
        nativeAdView.bodyView = nativeBannerDependencyHolder.bodyView
        nativeAdView.callToActionView = nativeBannerDependencyHolder.callToActionView
        nativeAdView.iconView = nativeBannerDependencyHolder.iconView
        nativeAdView.imageView = nativeBannerDependencyHolder.imageView
        nativeAdView.starRatingView = nativeBannerDependencyHolder.startRatingView
        nativeAdView.priceView = nativeBannerDependencyHolder.priceView
        nativeAdView.advertiserView = nativeBannerDependencyHolder.advertiserView
        nativeAdView.storeView = nativeBannerDependencyHolder.storeView
        // The age and warning views get fixed ids and are not registered as ad assets.
        nativeBannerDependencyHolder.ageTextView?.id = R.id.ageTextView
        nativeBannerDependencyHolder.warningView?.id = R.id.warningTextView
    }

    override fun onAdImpression() {
        adListener?.onAdImpression()
    }

    override fun onAdClosed() {
        adListener?.onAdClosed()
    }

    override fun onAdClicked() {
        adListener?.onAdClicked()
    }

    /**
     * For example, an ad that arrives after 4.7 s gives 4700 / 1000 = 4, and one that arrives
     * after 20 s is stored as 15.
     */
    fun adLoaded(nativeAd: NativeAd) {
        // Loading time in seconds, capped at 15
        _loadingTime =
                (((currentTimeMillis() - startLoadingTime) / 1000).toInt()).takeIf { it < 15 } ?: 15

        // An ad that arrives after destroy is released and is neither stored nor bound.
        if (isDestroyed) {
            nativeAd.destroy()
            return
        }

        nativeAdStatus = NativeAdStatus.Loaded
        this.nativeAd = nativeAd

        // This fills the view from the last bind made while Loading. If no bind is pending, the ad
        // waits for a later bind.
        binding?.invoke(nativeAd)
    }

    override fun onAdFailedToLoad(error: LoadAdError) {
        // The error callback from a pending bind runs before the outer listener is told.
        nativeAdStatus = NativeAdStatus.Error

        onError?.invoke()
        adListener?.onAdFailedToLoad(error)
    }

    override fun bind(
            nativeBannerDependencyHolder: NativeBannerDependencyHolder,
            onError: (() -> Unit)?
    ): View {

        val nativeAdView = NativeAdView(context)

        val binding = getBindingForView(nativeAdView, nativeBannerDependencyHolder)

        // For example, a bind during Loading stores its callbacks and returns an empty view. A
        // bind after Loaded fills its new view at once. A bind after Error calls onError now.
        when (nativeAdStatus) {
            NativeAdStatus.Loading -> {
                this.onError = onError
                this.binding = binding
            }
            NativeAdStatus.Loaded -> {
                nativeAd?.apply { binding(this) }
            }
            NativeAdStatus.Error -> onError?.invoke()
            else -> {
            }
        }

        return nativeAdView
    }

    override fun destroy() {
        // The guard makes repeated calls do nothing.
        if (!isDestroyed) {
            nativeAd?.destroy()
            isDestroyed = true
        }
    }

    /**
     * Null until an ad has loaded.
     */
    val mediationName: String?
        get() = nativeAd?.responseInfo?.mediationAdapterClassName

    val loadingTimeInSeconds
        get() = _loadingTime

}
