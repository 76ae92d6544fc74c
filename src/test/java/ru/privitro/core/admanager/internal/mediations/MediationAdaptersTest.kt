/*
 * Drives the Yandex and Pangle mediation adapters against the AdService SDK classes, with every
 * listener a dynamic proxy from recorder that appends each call's method name and arguments to the
 * shared calls list. Each test fires its requests, runs the main looper ahead by a second with
 * idle, then reads calls by position. AdService.failing names the ad units that fail; it is
 * cleared after each test, so a unit added in one test does not fail in the next.
 */
package ru.privitro.core.admanager.internal.mediations

import android.app.Activity
import android.os.Bundle
import android.os.Looper
import android.view.View
import adservice.AdService
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdSize
import com.google.android.gms.ads.mediation.MediationAdLoadCallback
import com.google.android.gms.ads.mediation.MediationAdRequest
import com.google.android.gms.ads.mediation.MediationRewardedAd
import com.google.android.gms.ads.mediation.MediationRewardedAdCallback
import com.google.android.gms.ads.mediation.MediationRewardedAdConfiguration
import com.google.android.gms.ads.mediation.NativeMediationAdRequest
import com.google.android.gms.ads.mediation.UnifiedNativeAdMapper
import com.google.android.gms.ads.mediation.customevent.CustomEventBannerListener
import com.google.android.gms.ads.mediation.customevent.CustomEventInterstitialListener
import com.google.android.gms.ads.mediation.customevent.CustomEventNativeListener
import com.google.android.gms.ads.nativead.NativeAdOptions
import com.google.android.gms.ads.nativead.NativeAdView
import com.google.android.gms.ads.rewarded.RewardItem
import com.yandex.mobile.ads.banner.BannerAdView
import com.yandex.mobile.ads.nativeads.NativeAdViewBinder
import java.lang.reflect.Proxy
import java.time.Duration
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class MediationAdaptersTest {

    /**
     * A set-up Activity: requests given it reach the SDK, while a request given only the
     * application does not.
     */
    private val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
    /**
     * Shared log of every recorder's calls in call order; the tests index it by position, so any
     * extra recorded call shifts the indexes.
     */
    private val calls = mutableListOf<Pair<String, List<Any?>>>()
    /**
     * The request is a recorder too, so any method an adapter called on it would be logged in
     * calls alongside the listeners' calls.
     */
    private val request = recorder<MediationAdRequest>()
    private val nativeRequest = object : NativeMediationAdRequest {
        override fun getNativeAdRequestOptions() = NativeAdOptions()
    }

    @After
    fun tearDown() = AdService.failing.clear()

    @Test
    fun yandexAdaptersLoadThroughTheYandexSdk() {
        val adapter = YandexAdMediationAdapter()
        adapter.requestBannerAd(activity, recorder<CustomEventBannerListener>(), "R-M-banner", AdSize.BANNER, request, null)
        AdService.failing += "R-M-interstitial"
        // This interstitial unit is marked failing before its request, so its listener hears a
        // no-fill error.
        adapter.requestInterstitialAd(activity, recorder<CustomEventInterstitialListener>(), "R-M-interstitial", request, null)
        YandexNativeAdMediationAdapter().requestNativeAd(activity, recorder<CustomEventNativeListener>(), "R-M-native", nativeRequest, null)
        // Without an activity, nothing is asked of Yandex.
        YandexNativeAdMediationAdapter().requestNativeAd(activity.application, recorder<CustomEventNativeListener>(), "R-M-native", nativeRequest, null)
        idle()

        // The invalid-request failure comes from the application request, made last yet logged
        // first, so it is reported without waiting for the looper; the other three arrive as idle
        // runs it, in the order they were made.
        assertEquals(listOf("onAdFailedToLoad", "onAdLoaded", "onAdFailedToLoad", "onAdLoaded"), calls.map { it.first })
        // The application request reports only an int error code, not an AdError.
        assertEquals(AdRequest.ERROR_CODE_INVALID_REQUEST, calls[0].second.single())
        assertTrue(calls[1].second.single() is BannerAdView)
        val error = calls[2].second.single() as AdError
        assertEquals(listOf(AdRequest.ERROR_CODE_NO_FILL, "No fill", "undefined"), listOf(error.code, error.message, error.domain))
        // The native listener gets a UnifiedNativeAdMapper whose fields carry the ad's texts.
        val native = calls[3].second.single() as UnifiedNativeAdMapper
        assertEquals(listOf("Stand-in ad", "Served by the stand-in ad service", "Open", "Ad service"), listOf(native.headline, native.body, native.callToAction, native.advertiser))
        // Both overrides are true, so clicks and impressions are handled through the mapper rather
        // than by the AdMob SDK.
        assertTrue(native.overrideClickHandling && native.overrideImpressionRecording)
        // Its views are bound through a Yandex builder made from the AdMob view that holds them.
        assertTrue(builderCreateDelegate.call(NativeAdView(activity)) is NativeAdViewBinder.Builder)
    }

    @Test
    fun pangleAdaptersLoadThroughThePangleSdk() {
        PangleNativeAdMediationAdapter().requestNativeAd(activity, recorder<CustomEventNativeListener>(), "feed", nativeRequest, null)
        AdService.failing += "failing-feed"
        // The same adapter class with a failing unit: calls[0] is the first request's ad and
        // calls[1] this request's no-fill error.
        PangleNativeAdMediationAdapter().requestNativeAd(activity, recorder<CustomEventNativeListener>(), "failing-feed", nativeRequest, null)
        idle()
        val native = calls[0].second.single() as UnifiedNativeAdMapper
        // The star rating comes through as the Double 4.0.
        assertEquals(listOf("Stand-in ad", "Served by the stand-in ad service", "Open", "Ad service", 4.0), listOf(native.headline, native.body, native.callToAction, native.advertiser, native.starRating))
        val error = calls[1].second.single() as AdError
        assertEquals(AdRequest.ERROR_CODE_NO_FILL, error.code)

        // A rewarded video: loaded, shown to its end, and its reward passed on.
        calls.clear()
        val rewarded = PangleRewardedAdMediationAdapter()
        var loaded: MediationRewardedAd? = null
        rewarded.loadRewardedAd(
            MediationRewardedAdConfiguration(activity, Bundle().apply { putString("parameter", "rewarded") }),
            object : MediationAdLoadCallback<MediationRewardedAd, MediationRewardedAdCallback> {
                // onSuccess must hand back the callback the adapter reports on, so a recorder is
                // returned and its calls land in calls; the ad is kept for showAd.
                override fun onSuccess(ad: MediationRewardedAd) = recorder<MediationRewardedAdCallback>().also { loaded = ad }
                // A load failure ends the test with the SDK's message.
                override fun onFailure(error: AdError) = throw AssertionError(error.message)
            },
        )
        idle()
        // loaded is set only once onSuccess has run during the idle before, hence the non-null
        // assertion here.
        loaded!!.showAd(activity)
        idle()
        assertEquals(listOf("onAdOpened", "onVideoStart", "onVideoComplete", "onUserEarnedReward", "onAdClosed"), calls.map { it.first })
        // Index 3 is onUserEarnedReward, whose single argument is the reward.
        val reward = calls[3].second.single() as RewardItem
        assertEquals("reward" to 1, reward.type to reward.amount)
    }

    /** A listener of any of the SDK's interfaces that records its calls. */
    private inline fun <reified T> recorder(): T =
        Proxy.newProxyInstance(T::class.java.classLoader, arrayOf(T::class.java)) { _, method, args ->
            calls += method.name to args.orEmpty().toList()
            // Every proxied method returns null, which suits the listeners' void methods.
            null
        } as T

    /**
     * idleFor moves the paused main looper's clock a second ahead, running tasks posted with
     * delays up to that point as well as those due now.
     */
    private fun idle() = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
}
