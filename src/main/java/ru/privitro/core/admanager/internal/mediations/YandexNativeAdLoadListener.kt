/*
 * Receives the result of a Yandex native ad load and reports it to a Google native listener. A
 * loaded ad is wrapped in YandexNativeAdMapper and given a YandexNativeAdEventForwarder for later
 * events. destroy detaches that forwarder again.
 */
package ru.privitro.core.admanager.internal.mediations

import android.content.Context
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.mediation.customevent.CustomEventNativeListener
import com.yandex.mobile.ads.common.AdRequestError
import com.yandex.mobile.ads.nativeads.NativeAd
import com.yandex.mobile.ads.nativeads.NativeAdLoadListener
import java.lang.ref.WeakReference

internal class YandexNativeAdLoadListener(context: Context,
										  private val customEventNativeListener: CustomEventNativeListener) : NativeAdLoadListener {

	/**
	 * Held weakly so that a pending load does not keep the context alive.
	 */
	private val weekContext = WeakReference(context)
	private val customEventForwarder = YandexNativeAdEventForwarder(customEventNativeListener)
	private var bindedAd: NativeAd? = null


	/**
	 * Метод вызывается в тот же момент, как и [onAdLoaded].
	 */
	private fun bindNativeAd(nativeAd: NativeAd) {
		bindedAd = nativeAd
		nativeAd.setNativeAdEventListener(customEventForwarder)
		weekContext.get()
			?.let {
				customEventNativeListener.onAdLoaded(YandexNativeAdMapper(nativeAd, it))
			}
			?: customEventNativeListener.onAdFailedToLoad(AdRequest.ERROR_CODE_INTERNAL_ERROR)
	}


	fun destroy() {
		// A second call, or a call before any ad has loaded, does nothing.
		bindedAd?.let {
			it.setNativeAdEventListener(null)
			bindedAd = null
		}
	}


	override fun onAdFailedToLoad(error: AdRequestError) {
		customEventNativeListener.onAdFailedToLoad(AdError(PublisherAdRequestError(error).code,
			error.description,
			"undefined"))
	}


	override fun onAdLoaded(nativeAd: NativeAd) {
		bindNativeAd(nativeAd)
	}
}
