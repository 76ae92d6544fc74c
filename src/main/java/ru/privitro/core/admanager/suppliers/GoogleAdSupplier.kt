/*
 * Builds Google Ad Manager banners, 1x1 tag banners, native banners, interstitials and rewarded
 * ads from a caller's key/value map. That map becomes custom targeting on every request. Each ad
 * comes back in a wrapper that turns SDK callbacks into AdWrapper events on a SharedFlow.
 * GoogleAdSupplier picks each unit id from Config and keeps one prefetched native binder per
 * targeting map and size, so a repeat request gets an ad that began loading earlier. Full-screen
 * wrappers start loading as soon as they are built and keep the result, so status checks and
 * show() work without watching events. While alive, the supplier also forwards resume and pause of
 * the listed activity classes to IronSource.
 */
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
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.FullScreenContentCallback
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.admanager.AdManagerInterstitialAdLoadCallback
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import ru.privitro.core.admanager.AdWrapper
import ru.privitro.core.admanager.InterstitialStatus
import ru.privitro.kommon.monads.Either

/**
 * Every instance registers its own lifecycle callbacks at construction, so each extra instance
 * forwards every matching resume and pause to IronSource once more.
 */
class GoogleAdSupplier(
    application: Application,
    private val activityClassSet: Set<Class<out Activity>>,
    private val config: Config
) : BannerAdSupplier<Map<String, String>, AdManagerAdView>,
    InterstitialAdSupplier<Map<String, String>, AdManagerInterstitialAd?>,
    TagBannerAdSupplier<Map<String, String>, AdManagerAdView>,
    NativeBannerSupplier<Map<String, String>, GoogleNativeBannerBinder>,
    RewardedAdSupplier<Map<String, String>, RewardedAd?> {


    /**
     * Unit ids per ad format; getUnitId chooses between the two native ids by NativeBannerType.
     */
    data class Config(
        val bannerUnitId: String,
        val interstitialUnitId: String,
        val tagBannerUnitId: String,
        val nativeUnitId: String,
        val largeNativeUnitId: String,
        val rewardedUnitId: String,
    )

    /**
     * Prefetch queues are keyed by the whole targeting map, so maps with equal entries share a
     * queue and any differing entry gets its own. Entries are never removed, so every distinct map
     * keeps its queue for the supplier's lifetime.
     */
    private val normalNativeBannerPrefetchBinders = mutableMapOf<Map<String, String>, Queue<GoogleNativeBannerBinder>>()
    /**
     * Large native banners use a separate set of queues, so binders never cross between the two
     * types.
     */
    private val bigNativeBannerPrefetchBinders = mutableMapOf<Map<String, String>, Queue<GoogleNativeBannerBinder>>()

    init {
        application.registerActivityLifecycleCallbacks(object : SimpleActivityLifecycleCallbacks() {
            override fun onActivityResumed(activity: Activity) {
                // Activities outside the set never reach IronSource.
                if (activityClassSet.any { it.isInstance(activity) }) IronSource.onResume(activity)
            }

            override fun onActivityPaused(activity: Activity) {
                if (activityClassSet.any { it.isInstance(activity) }) IronSource.onPause(activity)
            }
        })
    }

    /**
     * Starts the native request immediately and returns the binder before loading finishes; the
     * binder also receives the loader's AdListener callbacks.
     */
    private fun createBinder(
        withParameters: Map<String, String>,
        activity: Activity,
        nativeBannerType: AdManager.NativeBannerType
    ): GoogleNativeBannerBinder {
        val nativeBannerBinder = GoogleNativeBannerBinder(activity)
        val adLoader = AdLoader.Builder(activity, getUnitId(nativeBannerType))
            .forNativeAd { nativeAd ->
                if (activity.isDestroyed) {
                    nativeAd.destroy()
                } else {
                    nativeBannerBinder.adLoaded(nativeAd)
                }
            }
            .withAdListener(nativeBannerBinder)
            .build()

        // Resolves to the private AdLoader extension below, which adds each map entry as one
        // custom-targeting pair.
        adLoader.loadAd(withParameters)

        return nativeBannerBinder
    }

    /**
     * Returns the binder queued by an earlier call, or null, and tops the queue back up to
     * PREFETCH_SIZE.
     */
    private fun getPreloadedNativeBanner(
        withParameters: Map<String, String>,
        activity: Activity,
        nativeBannerType: AdManager.NativeBannerType
    ): GoogleNativeBannerBinder? {
        val prefetchBinders = when (nativeBannerType) {
            AdManager.NativeBannerType.Normal -> normalNativeBannerPrefetchBinders
            AdManager.NativeBannerType.Large -> bigNativeBannerPrefetchBinders
        }
        // getOrPut creates the queue on the first use of a map, so the first call for that map and
        // type always finds it empty.
        val preloadedBinders = prefetchBinders.getOrPut(withParameters) { LinkedList() }
        // Returns null on an empty queue; createNativeBannerBinder then builds a fresh binder.
        val result = preloadedBinders.poll()
        // With PREFETCH_SIZE 1, the first call polls null and queues one binder, and the caller
        // loads another. The second call with the same map takes the queued binder and queues a
        // new one, so one load stays ahead. Refills use the current activity, so a binder can be
        // handed out in a later activity than the one it loaded with.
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
     * An empty map sends a request with no targeting.
     */
    private fun AdLoader.loadAd(withParameters: Map<String, String>) {
        AdManagerAdRequest.Builder()
            .apply { withParameters.forEach { (key, value) -> addCustomTargeting(key, value) } }
            .build()
            .let { loadAd(it) }
    }

    /**
     * Builds a BANNER-size view for bannerUnitId, wraps it, then starts its load.
     */
    override fun createBanner(
        context: Context,
        withParameters: Map<String, String>
    ): BannerAdSupplier.Wrapper<AdManagerAdView> {
        // Calls from any other thread throw IllegalStateException.
        if (Looper.myLooper() != Looper.getMainLooper()) throw IllegalStateException("Method must be called from the main thread")
        // Wrapping comes before loadAd, so the wrapper's AdListener is installed before any load
        // callback can fire.
        return AdManagerAdView(context).apply {
            // generateViewId gives each view an id that does not collide with resource-generated
            // ids.
            id = ViewCompat.generateViewId()
            adUnitId = config.bannerUnitId
            setAdSizes(AdSize.BANNER)
        }
            .wrapped()
            .apply { this.view.loadAd(withParameters) }
    }

    override fun createInterstitial(
        activity: Activity,
        withParameters: Map<String, String>
    ): InterstitialAdSupplier.Wrapper<AdManagerInterstitialAd?> {
        // Calls from off the main thread throw IllegalStateException.
        if (Looper.myLooper() != Looper.getMainLooper()) throw IllegalStateException("Method must be called from the main thread")
        return googleInterstitialAd(activity, config.interstitialUnitId, withParameters)
    }

    override fun createNativeBannerBinder(
        activity: Activity,
        withParameters: Map<String, String>,
        nativeBannerType: AdManager.NativeBannerType,
        requestId: String
    ): NativeBannerSupplier.Wrapper<GoogleNativeBannerBinder> {
        if (Looper.myLooper() != Looper.getMainLooper()) throw IllegalStateException("Method must be called from the main thread")
        // Prefers a binder that started loading on an earlier call; only the first call per map
        // and type loads on demand.
        return (getPreloadedNativeBanner(withParameters, activity, nativeBannerType)
            ?: createBinder(withParameters, activity, nativeBannerType))
            .wrapped()
    }

    override fun createRewardedAdSupplier(
        activity: Activity,
        withParameters: Map<String, String>
    ): RewardedAdSupplier.Wrapper<RewardedAd?> {
        // The wrapper starts loading as soon as it is built; until then rewardedAd is null and
        // show returns false.
        return rewardedAd(activity, withParameters, config.rewardedUnitId)
    }

    override fun createTagBanner(
        context: Context,
        withParameters: Map<String, String>
    ): TagBannerAdSupplier.Wrapper<AdManagerAdView> {
        // Calls from off the main thread throw IllegalStateException.
        if (Looper.myLooper() != Looper.getMainLooper()) throw IllegalStateException("Method must be called from the main thread")
        return AdManagerAdView(context).apply {
            id = ViewCompat.generateViewId()
            adUnitId = config.tagBannerUnitId
            // Uses a 1x1 slot instead of BANNER; otherwise it is built like createBanner, but with
            // the tag wrapper.
            setAdSizes(AdSize(/* width = */ 1, /* height = */ 1))
        }
            .wrappedWithTagBannerWrapper()
            .apply { view.loadAd(withParameters) }
    }

    companion object {
        /**
         * Number of native binders kept loading ahead for each targeting map and type.
         */
        private const val PREFETCH_SIZE = 1
    }

}

/**
 * Each entry becomes one custom-targeting pair on the interstitial request.
 */
private fun adManagerAdRequest(
    parameters: Map<String, String?>,
) = AdManagerAdRequest.Builder().apply {
    parameters.forEach { (key, value) ->
        addCustomTargeting(key, value)
    }
}.build()

/**
 * Built the same way as adManagerAdRequest, for rewarded loads.
 */
private fun adManagerAdRequestRewarded(
    parameters: Map<String, String?>,
) = AdManagerAdRequest.Builder().apply {
    parameters.forEach { (key, value) ->
        addCustomTargeting(key, value)
    }
}.build()


/**
 * The wrapper's init starts the load, so the request begins when this function is called. The
 * stored result changes once, from null to Left or Right.
 */
internal fun googleInterstitialAd(
    activity: Activity,
    unitId: String,
    withParameters: Map<String, String?>,
): InterstitialAdSupplier.Wrapper<AdManagerInterstitialAd?> {
    return object : InterstitialAdSupplier.Wrapper<AdManagerInterstitialAd?> {

        // Right — загруженная реклама, Left — ошибка загрузки, null — ещё загружается
        private var loadedInterstitialAd: Either<LoadAdError, AdManagerInterstitialAd>? = null

        /**
         * With no replay, a collector sees only events emitted after it subscribes, and an event
         * with no collector is lost. The 10-slot buffer with DROP_OLDEST keeps tryEmit from
         * failing inside SDK callbacks.
         */
        private val event = MutableSharedFlow<AdWrapper.Event>(
            replay = 0,
            extraBufferCapacity = 10,
            onBufferOverflow = BufferOverflow.DROP_OLDEST
        )

        /**
         * Attached only after a successful load; it reports dismissal as Closed and display as
         * Shown.
         */
        private val fullScreenContentCallback = object : FullScreenContentCallback() {

            override fun onAdDismissedFullScreenContent() {
                event.tryEmit(AdWrapper.Event.Closed)
            }

            override fun onAdShowedFullScreenContent() {
                event.tryEmit(AdWrapper.Event.Shown)
            }

            override fun onAdFailedToShowFullScreenContent(error: AdError) {

            }

            override fun onAdImpression() {

            }
        }

        init {
            AdManagerInterstitialAd.load(
                activity,
                unitId,
                adManagerAdRequest(withParameters),
                object : AdManagerInterstitialAdLoadCallback() {
                    // The state is written before the event, so a collector reacting to
                    // FailedToLoad already reads Error from interstitialStatus.
                    override fun onAdFailedToLoad(error: LoadAdError) {
                        loadedInterstitialAd = Either.Left(error)
                        event.tryEmit(AdWrapper.Event.FailedToLoad(error.code, error.message))
                    }

                    override fun onAdLoaded(interstitialAd: AdManagerInterstitialAd) {
                        loadedInterstitialAd = Either.Right(interstitialAd)
                        // The callback is attached before Loaded is emitted, so a collector that
                        // shows the ad on Loaded still receives Shown and Closed.
                        interstitialAd.fullScreenContentCallback = fullScreenContentCallback
                        event.tryEmit(AdWrapper.Event.Loaded)
                    }
                }
            )
        }

        /**
         * Lets a caller that subscribed too late for Loaded read the result instead.
         */
        override val interstitialStatus: InterstitialStatus
            get() = when (loadedInterstitialAd) {
                is Either.Right<AdManagerInterstitialAd> -> InterstitialStatus.Loaded
                is Either.Left<LoadAdError> -> InterstitialStatus.Error
                null -> InterstitialStatus.Loading
            }

        /**
         * Null until a successful load; after that it is the adapter class name from the response,
         * which can also be null.
         */
        override val mediationName: String?
            get() = interstitial?.responseInfo?.mediationAdapterClassName

        override fun observeEvents(): SharedFlow<AdWrapper.Event> =
            event.asSharedFlow()

        override val supplierType: AdManager.AdSupplier = AdManager.AdSupplier.GoogleAdManager

        override fun show() {
            // Does nothing while loading or after a failed load.
            interstitial?.show(activity)
        }

        override val interstitial: AdManagerInterstitialAd?
            get() = (loadedInterstitialAd as? Either.Right<AdManagerInterstitialAd>)?.value
    }

}

/**
 * Used by createBanner and createTagBanner; each entry becomes one custom-targeting pair on a
 * fresh request.
 */
internal fun AdManagerAdView.loadAd(
    surpriseExtras: Map<String, String?>,
) = loadAd(AdManagerAdRequest.Builder().apply {
    surpriseExtras.forEach { (key, value) ->
        addCustomTargeting(key, value)
    }
}.build())

/**
 * Uses the same load-on-construction pattern as googleInterstitialAd, plus a one-shot guard on
 * show.
 */
internal fun rewardedAd(
    activity: Activity,
    withParameters: Map<String, String?>,
    unitId: String,
): RewardedAdSupplier.Wrapper<RewardedAd?> {

    return object : RewardedAdSupplier.Wrapper<RewardedAd?> {

        /**
         * Set on the first successful show and never reset, so the wrapper is single-use.
         */
        private var adAlreadyShown: Boolean = false

        /**
         * Null while loading, Left with the error on failure, Right with the ad on success.
         */
        private var loadedRewardedAd: Either<LoadAdError, RewardedAd>? = null

        /**
         * Same buffering as the interstitial wrapper: no replay, and tryEmit never fails.
         */
        private val event = MutableSharedFlow<AdWrapper.Event>(
            replay = 0,
            extraBufferCapacity = 10,
            onBufferOverflow = BufferOverflow.DROP_OLDEST
        )

        private val fullScreenContentCallback = object : FullScreenContentCallback() {
            override fun onAdDismissedFullScreenContent() {
                event.tryEmit(AdWrapper.Event.Closed)
            }

            override fun onAdShowedFullScreenContent() {
                event.tryEmit(AdWrapper.Event.Shown)
            }

            override fun onAdFailedToShowFullScreenContent(error: AdError) {

            }

            override fun onAdImpression() {

            }

        }

        init {
            RewardedAd.load(
                activity,
                unitId,
                adManagerAdRequestRewarded(withParameters),
                object : RewardedAdLoadCallback() {
                    // The state is written before the event, so a collector reacting to
                    // FailedToLoad sees rewardedAd as null.
                    override fun onAdFailedToLoad(e: LoadAdError) {
                        loadedRewardedAd = Either.Left(e)
                        event.tryEmit(AdWrapper.Event.FailedToLoad(e.code, e.message))
                    }

                    override fun onAdLoaded(rewardedAd: RewardedAd) {
                        loadedRewardedAd = Either.Right(rewardedAd)
                        // The callback is attached before Loaded is emitted, so showing on Loaded
                        // still yields Shown and Closed.
                        rewardedAd.fullScreenContentCallback = fullScreenContentCallback
                        event.tryEmit(AdWrapper.Event.Loaded)
                    }
                }
            )
        }

        override val mediationName: String?
            get() = rewardedAd?.responseInfo?.mediationAdapterClassName

        override fun observeEvents(): SharedFlow<AdWrapper.Event> =
            event.asSharedFlow()

        override val supplierType: AdManager.AdSupplier
            get() = AdManager.AdSupplier.GoogleAdManager

        /**
         * Becomes true once show has returned true, whether or not the user finished the ad.
         */
        override val isConsumed: Boolean
            get() = adAlreadyShown

        /**
         * Returns false if no ad has loaded yet or it was already shown. Otherwise it marks the ad
         * shown before calling the SDK, so a second call, even during display, returns false.
         * afterCompleteListener runs from the SDK's reward callback, so it fires when the user
         * earns the reward, not when the ad closes.
         */
        override fun show(afterCompleteListener: () -> Unit): Boolean {
            val rewardedAd = rewardedAd ?: return false
            val activity = activity
            if (adAlreadyShown) return false
            adAlreadyShown = true

            rewardedAd.show(activity) { afterCompleteListener() }
            return true
        }

        /**
         * Null while loading and after a failed load.
         */
        override val rewardedAd: RewardedAd?
            get() = (loadedRewardedAd as? Either.Right<RewardedAd>)?.value

    }

}

/**
 * Overwrites the binder's adListener, so wrapping the same binder again replaces the earlier
 * wrapper's listener.
 */
private fun GoogleNativeBannerBinder.wrapped(): NativeBannerSupplier.Wrapper<GoogleNativeBannerBinder> {
    return object : NativeBannerSupplier.Wrapper<GoogleNativeBannerBinder> {

        private val event = MutableSharedFlow<AdWrapper.Event>(
            replay = 0,
            extraBufferCapacity = 10,
            onBufferOverflow = BufferOverflow.DROP_OLDEST
        )

        init {
            binder.adListener = object : AdListener() {
                override fun onAdClicked() {
                    event.tryEmit(AdWrapper.Event.Pressed)
                }

                override fun onAdFailedToLoad(error: LoadAdError) {
                    event.tryEmit(AdWrapper.Event.FailedToLoad(error.code, error.message))
                }

                override fun onAdLoaded() {
                    // LoadedWithTime is emitted only when the binder reports a loading time, and
                    // always before Loaded.
                    this@wrapped.loadingTimeInSeconds?.let {
                        event.tryEmit(AdWrapper.Event.LoadedWithTime(it.toInt()))
                    }
                    // Loaded and Shown go out together, so collectors count every successful load
                    // as a showing.
                    event.tryEmit(AdWrapper.Event.Loaded)
                    event.tryEmit(AdWrapper.Event.Shown)
                }

            }
        }

        override val mediationName: String?
            get() = binder.mediationName

        override val supplierType: AdManager.AdSupplier
            get() = AdManager.AdSupplier.GoogleAdManager

        override fun observeEvents(): SharedFlow<AdWrapper.Event> =
            event.asSharedFlow()

        /**
         * Returns the receiver binder itself.
         */
        override val binder: GoogleNativeBannerBinder
            get() = this@wrapped

    }
}

/**
 * Sets the view's own adListener in init, so the wrapper must be built before loadAd starts.
 * onAdOpened is reported as Pressed.
 */
internal fun AdManagerAdView.wrappedWithTagBannerWrapper(): TagBannerAdSupplier.Wrapper<AdManagerAdView> {
    return object : TagBannerAdSupplier.Wrapper<AdManagerAdView> {

        private val event = MutableSharedFlow<AdWrapper.Event>(
            replay = 0,
            extraBufferCapacity = 10,
            onBufferOverflow = BufferOverflow.DROP_OLDEST
        )

        override val supplierType: AdManager.AdSupplier = AdManager.AdSupplier.GoogleAdManager

        init {
            adListener = object : AdListener() {
                override fun onAdFailedToLoad(error: LoadAdError) {
                    event.tryEmit(AdWrapper.Event.FailedToLoad(error.code, error.message))
                }

                // Loaded and Shown go out together, so every successful load counts as a showing.
                override fun onAdLoaded() {
                    event.tryEmit(AdWrapper.Event.Loaded)
                    event.tryEmit(AdWrapper.Event.Shown)
                }

                override fun onAdOpened() {
                    event.tryEmit(AdWrapper.Event.Pressed)
                }

            }
        }

        /**
         * Null until the view has a response.
         */
        override val mediationName: String?
            get() = responseInfo?.mediationAdapterClassName

        override fun observeEvents(): SharedFlow<AdWrapper.Event> =
            event.asSharedFlow()

        override val view: AdManagerAdView
            get() = this@wrappedWithTagBannerWrapper

    }
}

/**
 * Same listener wiring as the tag wrapper; it must also be built before loadAd so that no callback
 * is missed.
 */
private fun AdManagerAdView.wrapped(): BannerAdSupplier.Wrapper<AdManagerAdView> {
    return object : BannerAdSupplier.Wrapper<AdManagerAdView> {

        private val event = MutableSharedFlow<AdWrapper.Event>(
            replay = 0,
            extraBufferCapacity = 10,
            onBufferOverflow = BufferOverflow.DROP_OLDEST
        )
        override val supplierType: AdManager.AdSupplier = AdManager.AdSupplier.GoogleAdManager

        init {
            adListener = object : AdListener() {
                override fun onAdFailedToLoad(error: LoadAdError) {
                    event.tryEmit(AdWrapper.Event.FailedToLoad(error.code, error.message))
                }

                override fun onAdLoaded() {
                    // Loaded is followed immediately by Shown, so a successful load counts as a
                    // showing.
                    event.tryEmit(AdWrapper.Event.Loaded)
                    event.tryEmit(AdWrapper.Event.Shown)
                }

                override fun onAdOpened() {
                    event.tryEmit(AdWrapper.Event.Pressed)
                }

            }
        }

        /**
         * Null until the view has a response.
         */
        override val mediationName: String?
            get() = responseInfo?.mediationAdapterClassName

        override fun observeEvents(): SharedFlow<AdWrapper.Event> =
            event.asSharedFlow()

        override val view: AdManagerAdView
            get() = this@wrapped

    }
}
