/*
 * Adapts a Yandex native ad to Google's mediation native ad mapper. The constructor copies each
 * Yandex asset that is present into the mapper's fields and installs a Yandex MediaView.
 * setMediaView keeps that MediaView reference current. When Google later calls trackViews with its
 * NativeAdView, the mapper builds a Yandex view binder from the Google asset views and binds the
 * Yandex ad to it. It then sets which of the optional views are visible.
 */
package ru.privitro.core.admanager.internal.mediations

import android.content.Context
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView

import com.google.android.gms.ads.mediation.UnifiedNativeAdMapper
import com.google.android.gms.ads.nativead.NativeAdView
import com.yandex.mobile.ads.nativeads.MediaView
import com.yandex.mobile.ads.nativeads.NativeAd
import com.yandex.mobile.ads.nativeads.NativeAdImage
import com.yandex.mobile.ads.nativeads.NativeAdViewBinder

import ru.privitro.core.admanager.R

import timber.log.Timber

internal class YandexNativeAdMapper(
    private val ad: NativeAd,
    context: Context
) : UnifiedNativeAdMapper() {

    /**
     * Kept in its own field so trackViews can hand a Yandex MediaView to the binder; setMediaView
     * replaces it whenever it receives one.
     */
    private var mediaView = MediaView(context)

    init {
        // Absent assets are skipped, which leaves the matching mapper field unset. When there is
        // no image, the image list is empty rather than null.
        ad.adAssets.title?.let(::setHeadline)
        ad.adAssets.body?.let(::setBody)
        ad.adAssets.callToAction?.let(::setCallToAction)
        ad.adAssets.rating?.let { setStarRating(it.toDouble()) }
        ad.adAssets.icon?.let { setIcon(YandexNativeMappedImage(it, context)) }
        ad.adAssets.sponsored?.let(::setAdvertiser)
        ad.adAssets.domain?.let(::setStore)
        ad.adAssets.price?.let(::setPrice)
        setImages(ad.adAssets.image?.let { listOf(YandexNativeMappedImage(it, context)) } ?: emptyList())
        // With both flags true, Google's SDK does not record clicks or impressions for this ad
        // itself.
        overrideClickHandling = true
        overrideImpressionRecording = true
        hasVideoContent = ad.adAssets.media != null
        setMediaView(mediaView)
    }

    override fun setMediaView(mediaView: View) {
        super.setMediaView(mediaView)
        // Views of any other type still reach the superclass, but they are not stored and so are
        // not used for binding.
        if (mediaView is MediaView) this.mediaView = mediaView
    }

    override fun trackViews(
        view: View,
        clickableAssetViews: MutableMap<String, View>,
        nonclickableAssetViews: MutableMap<String, View>
    ) {
        if (view is NativeAdView) {
            try {
                // The builder comes from a reflected constructor that accepts Google's
                // NativeAdView. ageTextView and warningTextView may be missing from the layout, in
                // which case they are null.
                val builder = builderCreateDelegate.call(view) as NativeAdViewBinder.Builder
                val age = view.findViewById<TextView>(R.id.ageTextView)
                val warning = view.findViewById<TextView>(R.id.warningTextView)
                (view.bodyView as? TextView)?.let(builder::setBodyView)
                (view.callToActionView as? Button)?.let(builder::setCallToActionView)
                (view.headlineView as? TextView)?.let(builder::setTitleView)
                (view.advertiserView as? TextView)?.let(builder::setSponsoredView)
                // The icon view is cast without a check, so an icon that is not an ImageView
                // throws here. Control then goes to the catch block before bindNativeAd runs.
                view.iconView?.let { builder.setIconView(it as ImageView) }
                val nativeAdViewBinder = builder.setMediaView(mediaView)
                    .setAgeView(age)
                    .setWarningView(warning)
                    .build()
                ad.bindNativeAd(nativeAdViewBinder)
                // If the ad has a rating, the body view is hidden after binding.
                if (ad.adAssets.rating != null) {
                    view.bodyView?.visibility = View.GONE
                }
                // Each of these views is shown only when the Yandex ad carries the matching asset.
                warning?.visibility = if (ad.adAssets.warning != null) View.VISIBLE else View.GONE
                age?.visibility = if (ad.adAssets.age != null) View.VISIBLE else View.GONE
                (mediaView.getChildAt(0) as? ImageView)?.adjustViewBounds = true
            } catch (e: Exception) {
                // Any failure during binding is logged at info level and swallowed. Nothing is
                // reported back to Google's SDK.
                Timber.i("Error while binding native ad. $e")
            }
        } else {
            Timber.i("Invalid view type")
        }
    }
}
