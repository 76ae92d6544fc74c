/*
 * Adapts Yandex banner and interstitial ads to Google's custom event interfaces. Each request
 * builds the Yandex ad, attaches a forwarder that relays its events to the Google listener, stores
 * the ad in a field and starts loading. showInterstitial and onDestroy later act on those stored
 * instances.
 */
package ru.privitro.core.admanager.internal.mediations

import android.content.Context
import android.os.Bundle
import com.google.android.gms.ads.mediation.MediationAdRequest
import com.google.android.gms.ads.mediation.customevent.CustomEventBanner
import com.google.android.gms.ads.mediation.customevent.CustomEventBannerListener
import com.google.android.gms.ads.mediation.customevent.CustomEventInterstitial
import com.google.android.gms.ads.mediation.customevent.CustomEventInterstitialListener
import com.yandex.mobile.ads.banner.AdSize
import com.yandex.mobile.ads.banner.BannerAdView
import com.yandex.mobile.ads.common.AdRequest
import com.yandex.mobile.ads.interstitial.InterstitialAd

/**
 * Асинхронно запустит создание и загрузку рекламы в зависимости от значения blockId, переданного в server parameters
 * через dashboard.
 */
internal class YandexAdMediationAdapter : CustomEventBanner, CustomEventInterstitial {

	/**
	 * Each field holds the ad from the most recent request and is set back to null once that ad is
	 * destroyed.
	 */
	private var bannerAd: BannerAdView? = null
	private var interstitialAd: InterstitialAd? = null


	override fun onDestroy() {
		// Destroying and then clearing each ad means a second onDestroy call does nothing.
		bannerAd?.let {
			it.destroy()
			bannerAd = null
		}
		interstitialAd?.let {
			it.destroy()
			interstitialAd = null
		}
	}


	override fun onPause() {
		/* do nothing */
	}


	override fun onResume() {
		/* do nothing */
	}


	override fun requestBannerAd(
		context: Context,
		listener: CustomEventBannerListener,
		blockId: String?,
		size: com.google.android.gms.ads.AdSize,
		mediationAdRequest: MediationAdRequest,
		extra: Bundle?
	) {
		val bannerAd = BannerAdView(context).apply {
			// A null blockId leaves the view's block id unset instead of passing null.
			blockId?.let(::setBlockId)
			// The Google size becomes a flexible Yandex size, so 320 by 50 becomes
			// flexibleSize(320, 50).
			setAdSize(AdSize.flexibleSize(size.width, size.height))
			setBannerAdEventListener(createEventListenerForwarder(this, listener))
		}
		this.bannerAd = bannerAd
		bannerAd.loadAd(AdRequest.Builder().build())
	}


	override fun requestInterstitialAd(
		context: Context,
		listener: CustomEventInterstitialListener,
		blockId: String?,
		request: MediationAdRequest,
		extra: Bundle?
	) {
		val interstitialAd = InterstitialAd(context).apply {
			blockId?.let(::setBlockId)
			setInterstitialAdEventListener(createEventListenerForwarder(listener))
		}
		this.interstitialAd = interstitialAd
		interstitialAd.loadAd(AdRequest.Builder().build())
	}


	override fun showInterstitial() {
		interstitialAd?.let {
			// A call made before loading finishes, or after onDestroy, shows nothing.
			if (it.isLoaded) it.show()
		}
	}
}
