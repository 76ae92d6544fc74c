/*
 * Builds Yandex event listeners that turn banner and interstitial callbacks into Google custom
 * event calls. Load failures go through PublisherAdRequestError to get a Google code. The Yandex
 * description becomes the message and "undefined" the domain.
 */
package ru.privitro.core.admanager.internal.mediations

import android.view.View
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.mediation.customevent.CustomEventBannerListener
import com.google.android.gms.ads.mediation.customevent.CustomEventInterstitialListener
import com.yandex.mobile.ads.banner.BannerAdEventListener
import com.yandex.mobile.ads.common.AdRequestError
import com.yandex.mobile.ads.interstitial.InterstitialAdEventListener

internal fun createEventListenerForwarder(bannerAd: View, listener: CustomEventBannerListener) =
	object : BannerAdEventListener {

		override fun onAdFailedToLoad(error: AdRequestError) {
			listener.onAdFailedToLoad(AdError(PublisherAdRequestError(error).code, error.description, "undefined"))
		}


		override fun onAdLoaded() {
			// The loaded banner view itself is handed to Google for display.
			listener.onAdLoaded(bannerAd)
		}


		override fun onLeftApplication() {
			// Leaving the app is the only click signal this listener gets, so it reports a click,
			// an open and the leave, in that order.
			listener.onAdClicked()
			listener.onAdOpened()
			listener.onAdLeftApplication()
		}


		override fun onReturnedToApplication() {
			listener.onAdClosed()
		}

	}


internal fun createEventListenerForwarder(listener: CustomEventInterstitialListener) =
	object : InterstitialAdEventListener {

		override fun onAdDismissed() {
			listener.onAdClosed()
		}


		override fun onAdFailedToLoad(error: AdRequestError) {
			listener.onAdFailedToLoad(AdError(PublisherAdRequestError(error).code, error.description, "undefined"))
		}


		override fun onAdLoaded() {
			listener.onAdLoaded()
		}


		override fun onAdShown() {
			listener.onAdOpened()
		}


		override fun onLeftApplication() {
			// Unlike the banner, no open is reported here, because onAdShown already reports it.
			listener.onAdClicked()
			listener.onAdLeftApplication()
		}


		override fun onReturnedToApplication() { /* do nothing */
		}

	}
