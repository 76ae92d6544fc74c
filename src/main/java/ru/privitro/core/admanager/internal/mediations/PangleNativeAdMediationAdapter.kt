/*
 * Loads one Pangle feed ad for a Google custom native event and returns it wrapped in
 * PangleNativeAdMapper, or reports a failure to the same listener. The Pangle loader is built on
 * the application context. The Google request's native options and a forwarder created from the
 * listener are passed into the mapper.
 */
package ru.privitro.core.admanager.internal.mediations

import android.content.Context
import android.os.Bundle
import com.bytedance.sdk.openadsdk.AdSlot
import com.bytedance.sdk.openadsdk.TTAdNative
import com.bytedance.sdk.openadsdk.TTAdSdk
import com.bytedance.sdk.openadsdk.TTFeedAd
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.mediation.NativeMediationAdRequest
import com.google.android.gms.ads.mediation.customevent.CustomEventNative
import com.google.android.gms.ads.mediation.customevent.CustomEventNativeListener

internal class PangleNativeAdMediationAdapter : CustomEventNative {

	override fun requestNativeAd(context: Context, listener: CustomEventNativeListener, codeId: String?,
			mediationAdRequest: NativeMediationAdRequest, extra: Bundle?) {

		// The slot asks for a single ad, so only the first list element is used below.
		val slot = AdSlot.Builder()
			.setCodeId(codeId)
			.setNativeAdType(5)
			.setAdCount(1)
			.build()
		val ttAdNative = TTAdSdk.getAdManager().createAdNative(context.applicationContext)
		ttAdNative.loadFeedAd(slot, object : TTAdNative.FeedAdListener {

			override fun onFeedAdLoad(ads: List<TTFeedAd>?) {
				(ads?.firstOrNull())
					?.let { ttFeedAd ->
						listener.onAdLoaded(
							PangleNativeAdMapper(context,
								ttFeedAd,
								mediationAdRequest.nativeAdRequestOptions,
								createEventListenerForwarder(listener))
						)
					}
					?: listener.onAdFailedToLoad(AdError(3, "", ""))
			}

			override fun onError(code: Int, message: String?) {
				listener.onAdFailedToLoad(PangleError(code).toGoogleError(message))
			}

		})
	}


	override fun onDestroy() {
		/* do nothing */
	}


	override fun onPause() {
		/* do nothing */
	}


	override fun onResume() {
		/* do nothing */
	}
}
