package ru.privitro.core.admanager.suppliers

import android.app.Activity
import android.app.Application
import android.content.Context
import android.os.Looper
import androidx.core.view.ViewCompat
import com.google.android.gms.ads.AdLoader
import com.google.android.gms.ads.AdSize
import com.google.android.gms.ads.admanager.AdManagerAdRequest
import com.google.android.gms.ads.admanager.AdManagerAdView
import com.google.android.gms.ads.admanager.AdManagerInterstitialAd
import com.google.android.gms.ads.rewarded.RewardedAd
import com.ironsource.mediationsdk.IronSource
import java.util.LinkedList
import java.util.Queue
import ru.privitro.core.admanager.AdManager
import ru.privitro.core.admanager.BannerAdSupplier
import ru.privitro.core.admanager.InterstitialAdSupplier
import ru.privitro.core.admanager.NativeBannerSupplier
import ru.privitro.core.admanager.RewardedAdSupplier
import ru.privitro.core.admanager.TagBannerAdSupplier
import ru.privitro.core.admanager.internal.common.android.app.SimpleActivityLifecycleCallbacks

class GoogleAdSupplier(
    application: Application,
    private val activityClassSet: Set<Class<out Activity>>,
    private val config: Config
) : BannerAdSupplier<Map<String, String>>,
    InterstitialAdSupplier<Map<String, String>>,
    TagBannerAdSupplier<Map<String, String>>,
    NativeBannerSupplier<Map<String, String>>,
    RewardedAdSupplier<Map<String, String>> {


    data class Config(
        val bannerUnitId: String,
        val interstitialUnitId: String,
        val tagBannerUnitId: String,
        val nativeUnitId: String,
        val largeNativeUnitId: String,
        val rewardedUnitId: String,
    )

    private val normalNativeBannerPrefetchBinders = mutableMapOf<Map<String, String>, Queue<GoogleNativeBannerBinder>>()
    private val bigNativeBannerPrefetchBinders = mutableMapOf<Map<String, String>, Queue<GoogleNativeBannerBinder>>()

    init {
        application.registerActivityLifecycleCallbacks(object : SimpleActivityLifecycleCallbacks() {
            override fun onActivityResumed(activity: Activity) {
                // isInstance also matches subclasses of the listed classes. Activities outside the
                // set are ignored.
                if (activityClassSet.any { it.isInstance(activity) }) IronSource.e(activity)
            }

            override fun onActivityPaused(activity: Activity) {
                if (activityClassSet.any { it.isInstance(activity) }) IronSource.d(activity)
            }
        })
    }

    private fun createBinder(
        withParameters: Map<String, String>,
        activity: Activity,
        nativeBannerType: AdManager.NativeBannerType
    ): GoogleNativeBannerBinder {
        // A queued binder stays tied to the activity it was created with, even if it is handed out
        // later to a different activity.
        val nativeBannerBinder = GoogleNativeBannerBinder(activity)
        val adLoader = AdLoader.Builder(activity, getUnitId(nativeBannerType))
            .forNativeAd { nativeAd ->
                if (activity.isDestroyed) {
                    nativeBannerBinder.adLoaded(nativeAd)
                    nativeAd.destroy()
                } else {
                    nativeBannerBinder.adLoaded(nativeAd)
                }
            }
            .withAdListener(nativeBannerBinder)
            .build()

        adLoader.loadAd(withParameters)

        return nativeBannerBinder
    }

    private fun getPreloadedNativeBanner(
        withParameters: Map<String, String>,
        activity: Activity,
        nativeBannerType: AdManager.NativeBannerType
    ): GoogleNativeBannerBinder? {
        val prefetchBinders = when (nativeBannerType) {
            AdManager.NativeBannerType.Normal -> normalNativeBannerPrefetchBinders
            AdManager.NativeBannerType.Large -> bigNativeBannerPrefetchBinders
        }
        // Queues are keyed by map equality, so two maps with the same entries share one queue.
        // Normal and Large banners keep separate maps.
        val preloadedBinders = prefetchBinders.getOrPut(withParameters) { LinkedList() }
        val result = preloadedBinders.poll()
        // Tops the queue back up to PREFETCH_SIZE after taking one, so the next call with equal
        // parameters gets a binder that is already loading. With PREFETCH_SIZE = 1, the first call
        // for a key returns null and queues one binder. Every later call returns the queued binder
        // and queues a replacement.
        repeat(Companion.PREFETCH_SIZE - preloadedBinders.size) {
            preloadedBinders.offer(createBinder(withParameters, activity, nativeBannerType))
        }
        return result
    }

    private fun getUnitId(nativeBannerType: AdManager.NativeBannerType): String {
        return when (nativeBannerType) {
            AdManager.NativeBannerType.Normal -> config.nativeUnitId
            AdManager.NativeBannerType.Large -> config.largeNativeUnitId
        }
    }

    /**
     * Each map entry becomes one custom targeting pair. An empty map sends a request with no
     * custom targeting.
     */
    private fun AdLoader.loadAd(withParameters: Map<String, String>) {
        AdManagerAdRequest.Builder()
            .apply { withParameters.forEach { (key, value) -> addCustomTargeting(key, value) } }
            .build()
            .let { loadAd(it) }
    }

    override fun createBanner(
        context: Context,
        withParameters: Map<String, String>
    ): BannerAdSupplier.Wrapper<AdManagerAdView> {
        // Throws IllegalStateException when called from any thread other than the main thread.
        if (Looper.myLooper() != Looper.getMainLooper()) throw IllegalStateException("Method must be called from the main thread")
        return AdManagerAdView(context).apply {
            // Gives each created view its own generated id.
            id = ViewCompat.generateViewId()
            adUnitId = config.bannerUnitId
            setAdSizes(AdSize.BANNER)
        }
            .wrapped()
            .apply { loadAd(this.view, withParameters) }
    }

    override fun createInterstitial(
        activity: Activity,
        withParameters: Map<String, String>
    ): InterstitialAdSupplier.Wrapper<AdManagerInterstitialAd> {
        if (Looper.myLooper() != Looper.getMainLooper()) throw IllegalStateException("Method must be called from the main thread")
        return activity.googleInterstitialAd(config.interstitialUnitId, withParameters)
    }

    override fun createNativeBannerBinder(
        activity: Activity,
        withParameters: Map<String, String>,
        nativeBannerType: AdManager.NativeBannerType,
        requestId: String
    ): NativeBannerSupplier.Wrapper<GoogleNativeBannerBinder> {
        if (Looper.myLooper() != Looper.getMainLooper()) throw IllegalStateException("Method must be called from the main thread")
        // A null result only happens on the first request for a given type and parameters. In that
        // case a binder is created on the spot, alongside the one just prefetched.
        return (getPreloadedNativeBanner(withParameters, activity, nativeBannerType)
            ?: createBinder(withParameters, activity, nativeBannerType))
            .wrapped()
    }

    override fun createRewardedAdSupplier(
        activity: Activity,
        withParameters: Map<String, String>
    ): RewardedAdSupplier.Wrapper<RewardedAd> {
        return activity.rewardedAd(withParameters, config.rewardedUnitId)
    }

    override fun createTagBanner(
        context: Context,
        withParameters: Map<String, String>
    ): TagBannerAdSupplier.Wrapper<AdManagerAdView> {
        if (Looper.myLooper() != Looper.getMainLooper()) throw IllegalStateException("Method must be called from the main thread")
        return AdManagerAdView(context).apply {
            id = ViewCompat.generateViewId()
            adUnitId = config.tagBannerUnitId
            setAdSizes(AdSize(/* width = */ 1, /* height = */ 1))
        }
            .wrappedWithTagBannerWrapper()
            .apply { loadAd(view, withParameters) }
    }

    companion object {
        private const val PREFETCH_SIZE = 1
    }

}
