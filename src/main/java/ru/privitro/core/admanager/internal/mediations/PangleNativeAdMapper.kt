/*
 * Maps a Pangle feed ad onto Google's UnifiedNativeAdMapper. The init block copies text, rating,
 * icon, images and a media view from the ad, and turns on overridden impression and click
 * handling, so these events come from the mapper rather than from the Google SDK. trackViews
 * registers the rendered views with Pangle, whose listener then reports impressions and clicks. It
 * also places the Pangle ad logo inside the last child of the ad view when that child is a
 * FrameLayout.
 */
package ru.privitro.core.admanager.internal.mediations

import android.content.Context
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import com.bytedance.sdk.openadsdk.TTAdConstant
import com.bytedance.sdk.openadsdk.TTFeedAd
import com.bytedance.sdk.openadsdk.TTImage
import com.bytedance.sdk.openadsdk.TTNativeAd
import com.bytedance.sdk.openadsdk.adapter.MediaView
import com.bytedance.sdk.openadsdk.adapter.MediationAdapterUtil
import com.google.android.gms.ads.mediation.UnifiedNativeAdMapper
import com.google.android.gms.ads.nativead.NativeAdOptions

internal class PangleNativeAdMapper(
    context: Context,
    private val ad: TTFeedAd,
    private val nativeAdOptions: NativeAdOptions?,
    private val listener: TTNativeAd.AdInteractionListener,
) : UnifiedNativeAdMapper() {
    override fun trackViews(
        view: View,
        clickableAssetViews: Map<String, View>,
        nonclickableAssetViews: Map<String, View>,
    ) {
        // Nothing is registered when the root view is not a ViewGroup. Every clickable asset view
        // is registered as clickable, and only the call-to-action view, if present, is registered
        // as creative.
        if (view is ViewGroup) {
            ad.registerViewForInteraction(
                view,
                clickableAssetViews.values.toList(),
                // "3002" is the call-to-action asset
                listOfNotNull(clickableAssetViews["3002"]),
                listener,
            )

            // The logo is placed only if the last child is a FrameLayout; otherwise no logo is
            // added.
            val adView = view.getChildAt(view.childCount - 1) as? FrameLayout

            adView?.let {
                ad.adLogoView?.let { adLogoView ->
                    adLogoView.visibility = View.VISIBLE
                    adLogoView.setOnClickListener { ad.showPrivacyActivity() }
                    adLogoView.layoutParams =
                        with(adLogoView.context) {
                            val density = resources.displayMetrics.density
                            // ad choices icon size, 10 dp
                            val size = 10 * density + 0.5

                            FrameLayout.LayoutParams(size.toInt(), size.toInt()) }.apply {
                            // Maps the requested AdChoices corner to a Gravity. With no options,
                            // or an unknown placement, the logo goes top-right.
                            gravity =
                                when (nativeAdOptions?.adChoicesPlacement) {
                                    NativeAdOptions.ADCHOICES_TOP_LEFT -> Gravity.TOP or Gravity.START
                                    NativeAdOptions.ADCHOICES_TOP_RIGHT -> Gravity.TOP or Gravity.END
                                    NativeAdOptions.ADCHOICES_BOTTOM_RIGHT -> Gravity.BOTTOM or Gravity.END
                                    NativeAdOptions.ADCHOICES_BOTTOM_LEFT -> Gravity.BOTTOM or Gravity.START
                                    else -> Gravity.TOP or Gravity.END
                                }
                        }

                    it.addView(adLogoView)
                }

                ?: return
                // The layout request runs only after the logo was added, because the elvis return
                // above exits first when the ad has no logo view.
                view.requestLayout()
            }
        }
    }

    init {
        headline = ad.title
        body = ad.description
        callToAction = ad.buttonText
        starRating = ad.appScore.toDouble()
        advertiser = ad.source

        extras = Bundle()
        ad.icon?.let {
            // Invalid icons and images are skipped. A null imageList leaves the images unset,
            // while a list with no valid images sets an empty list.
            if (it.isValid) icon = unifiedNativeImage(it)
        }

        ad.imageList?.let {
            val images = ArrayList<TTImage>()
            for (image in it) {
                if (image.isValid) {
                    images.add(image)
                }
            }

            setImages(
                images.map {
                    unifiedNativeImage(it)
                },
            )
        }

        overrideImpressionRecording = true
        overrideClickHandling = true

        // A new MediaView is filled by MediationAdapterUtil from the ad's image mode, ad view and
        // image list, and is then set as the mapper's media view.
        val mediaView = MediaView(context)

        MediationAdapterUtil.addNativeFeedMainView(
            context,
            ad.imageMode,
            mediaView,
            ad.adView,
            ad.imageList,
        )
        mediaView.let {
            setMediaView(it)
        }

        // Only the video image mode marks the ad as having video content; any other mode leaves
        // the default value.
        if (ad.imageMode == TTAdConstant.IMAGE_MODE_VIDEO) {
            hasVideoContent = true
        }
    }
}
