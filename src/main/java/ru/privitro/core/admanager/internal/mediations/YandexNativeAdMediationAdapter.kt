/*
 * Acts as a Google custom-event native adapter that loads ads through Yandex's NativeAdLoader.
 * requestNativeAd creates the loader and a YandexNativeAdLoadListener that receives the Google
 * listener, then starts the load. onDestroy detaches and releases both. Pause and resume do
 * nothing.
 */
package ru.privitro.core.admanager.internal.mediations

import android.app.Activity
import android.content.Context
import android.os.Bundle

import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.mediation.NativeMediationAdRequest
import com.google.android.gms.ads.mediation.customevent.CustomEventNative
import com.google.android.gms.ads.mediation.customevent.CustomEventNativeListener
import com.yandex.mobile.ads.nativeads.NativeAdLoader
import com.yandex.mobile.ads.nativeads.NativeAdRequestConfiguration

import timber.log.Timber

internal class YandexNativeAdMediationAdapter : CustomEventNative {
    /**
     * onDestroy sets this to null. loadListener is destroyed there, but its reference is kept.
     */
    private var nativeAdLoader: NativeAdLoader? = null
    private var loadListener: YandexNativeAdLoadListener? = null

    override fun onPause() = Unit

    override fun onResume() = Unit

    override fun onDestroy() {
        // The listener is detached before it is destroyed, so the loader no longer holds it.
        nativeAdLoader?.setNativeAdLoadListener(null)
        nativeAdLoader = null
        loadListener?.destroy()
    }

    override fun requestNativeAd(
        context: Context,
        listener: CustomEventNativeListener,
        s: String?,
        mediationAdRequest: NativeMediationAdRequest,
        bundle: Bundle?
    ) {
        // If the context is not an Activity or s is null, the request fails at once with
        // ERROR_CODE_INVALID_REQUEST.
        if (context is Activity && s != null) {
            nativeAdLoader = NativeAdLoader(context).apply {
                val adLoadListener = YandexNativeAdLoadListener(context, listener)
                loadListener = adLoadListener
                setNativeAdLoadListener(adLoadListener)
                // When the Google request asks for image URLs only, Yandex is told not to load
                // images automatically.
                val imageLoadingEnabled =
                    !mediationAdRequest.nativeAdRequestOptions.shouldReturnUrlsForImageAssets()
                loadAd(
                    NativeAdRequestConfiguration.Builder(s)
                        .setShouldLoadImagesAutomatically(imageLoadingEnabled)
                        .build()
                )
            }
        } else {
            Timber.i("Invalid initialization parameters")
            listener.onAdFailedToLoad(AdRequest.ERROR_CODE_INVALID_REQUEST)
        }
    }
}
