/*
 * Wraps an AdManager and forwards most calls to it unchanged, but keeps a per-requestId cache of
 * native banner wrappers so a repeated request can reuse a loaded banner. getNativeBannerAdBinder
 * serves a cached wrapper while ads are enabled, re-emitting it and relaying its events through a
 * private shared flow that observeEvents merges with the delegate's events. Uncached requests go
 * to the delegate, and each of its emissions updates the cache. The cache is evicted, destroying
 * every binder, when a different lifecycle owner is bound, when the bound owner is destroyed under
 * the OnDestroy strategy, when the delegate reports ads disabled, and when a native banner
 * supplier is unregistered. Lifecycle-driven and disable-driven eviction only happen after
 * bindToLifecycleOwner has been called.
 */
package ru.privitro.core.admanager.wrapper

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import java.util.concurrent.ConcurrentHashMap
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.merge
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import kotlin.reflect.KClass
import ru.privitro.core.admanager.AdManager
import ru.privitro.core.admanager.BannerAdSupplier
import ru.privitro.core.admanager.InterstitialAdSupplier
import ru.privitro.core.admanager.NativeBannerSupplier
import ru.privitro.core.admanager.RewardedAdSupplier
import ru.privitro.core.admanager.TagBannerAdSupplier
import ru.privitro.core.admanager.internal.event
import ru.privitro.core.admanager.internal.toNativeAdFormat
import ru.privitro.kommon.coroutines.flow.flow

internal class CacheableAdManagerWrapper(
    private val adManager: AdManager,
    private val cacheClearStrategy: CacheClearStrategy
) : AdManager {

    /**
     * Keyed by requestId. An entry's binder must be destroyed before the entry is dropped, as
     * evictCache and getNewNativeBannerBinder do.
     */
    private val nativeBannerCache = ConcurrentHashMap<String, NativeBannerSupplier.Wrapper<*>>()

    /**
     * Receives events only from cached banners, which the delegate no longer reports for us. It
     * uses default settings with no replay, so an event emitted while nobody collects
     * observeEvents is lost.
     */
    private val _events = MutableSharedFlow<AdManager.AdEvent>()

    private var currentLifecycleOwner: LifecycleOwner? = null

    /**
     * Eviction needs both ON_DESTROY and the OnDestroy strategy. Resetting the owner to null makes
     * the next bindToLifecycleOwner call treat any owner as new.
     */
    private val lifecycleObserver = LifecycleEventObserver { _, event ->
        if (event == Lifecycle.Event.ON_DESTROY && cacheClearStrategy == CacheClearStrategy.OnDestroy) {
            evictCache()
            currentLifecycleOwner = null
        }
    }

    /**
     * Binding the owner that is already bound does nothing. A new owner first evicts entries
     * cached under the previous one, then moves the observer across. It also starts a collector
     * that lives as long as the new owner's lifecycleScope and evicts on every false value.
     * Because isEnabledFlow is a StateFlow, an already-disabled manager evicts right away.
     */
    fun bindToLifecycleOwner(cacheLifecycleOwner: LifecycleOwner) {
        if (currentLifecycleOwner != cacheLifecycleOwner) {
            evictCache()
            cacheLifecycleOwner.lifecycle.addObserver(lifecycleObserver)
            currentLifecycleOwner?.lifecycle?.removeObserver(lifecycleObserver)
            cacheLifecycleOwner.lifecycleScope.launch {
                adManager.isEnabledFlow.filter { isEnabled -> !isEnabled }.collect {
                    evictCache()
                }
            }
            currentLifecycleOwner = cacheLifecycleOwner
        }
    }

    /**
     * Binders are destroyed before the map is cleared, so every entry present during the iteration
     * is released.
     */
    fun evictCache() {
        nativeBannerCache.values.forEach { wrapper -> wrapper.binder.destroy() }
        nativeBannerCache.clear()
    }

    override fun <Supplier : BannerAdSupplier<Input, *>, Parameters : AdManager.RequestParameters, Input> registerBanner(
        supplier: Supplier,
        forType: AdManager.AdSupplier,
        withParametersConverter: (Parameters) -> Input,
        parametersType: KClass<Parameters>,
    ) = adManager.registerBanner(supplier, forType, withParametersConverter, parametersType)

    override fun <Supplier : RewardedAdSupplier<Input, *>, Parameters : AdManager.RequestParameters, Input> registerRewardedVideo(
        supplier: Supplier,
        forType: AdManager.AdSupplier,
        withParametersConverter: (Parameters) -> Input,
        parametersType: KClass<Parameters>,
    ) = adManager.registerRewardedVideo(supplier, forType, withParametersConverter, parametersType)

    override fun unregisterRewardedVideo(forType: AdManager.AdSupplier) =
        adManager.unregisterRewardedVideo(forType)

    override fun <Supplier : InterstitialAdSupplier<Input, *>, Parameters : AdManager.RequestParameters, Input> registerInterstitial(
        supplier: Supplier,
        forType: AdManager.AdSupplier,
        withParametersConverter: (Parameters) -> Input,
        parametersType: KClass<Parameters>,
    ) = adManager.registerInterstitial(supplier, forType, withParametersConverter, parametersType)

    override fun <Supplier : NativeBannerSupplier<Input, *>, Parameters : AdManager.RequestParameters, Input> registerNativeBanner(
        supplier: Supplier,
        forType: AdManager.AdSupplier,
        withParametersConverter: (Parameters) -> Input,
        parametersType: KClass<Parameters>,
    ) = adManager.registerNativeBanner(supplier, forType, withParametersConverter, parametersType)

    override fun <Supplier : TagBannerAdSupplier<Input, *>, Parameters : AdManager.RequestParameters, Input> registerTagBanner(
        supplier: Supplier,
        forType: AdManager.AdSupplier,
        withParametersConverter: (Parameters) -> Input,
        parametersType: KClass<Parameters>,
    ) = adManager.registerTagBanner(supplier, forType, withParametersConverter, parametersType)

    override fun enableInterstitialPrefetchForParams(forParameters: AdManager.RequestParameters) =
        adManager.enableInterstitialPrefetchForParams(forParameters)

    override fun unregisterBanner(forType: AdManager.AdSupplier) = adManager.unregisterBanner(forType)

    override fun unregisterInterstitial(forType: AdManager.AdSupplier) =
        adManager.unregisterInterstitial(forType)

    /**
     * The whole cache is evicted, not only forType's entries, because cache keys are request ids
     * and do not record which supplier produced them.
     */
    override fun unregisterNativeBanner(forType: AdManager.AdSupplier) {
        evictCache()
        adManager.unregisterNativeBanner(forType)
    }

    /**
     * Cached banners send their events to _events rather than through the delegate, so both
     * sources are merged here.
     */
    override fun observeEvents(): Flow<AdManager.AdEvent> = merge(_events, adManager.observeEvents())

    override fun getNativeBannerAdBinder(
        forParameters: AdManager.RequestParameters,
        type: AdManager.NativeBannerType,
        requestId: String
    ): Flow<NativeBannerSupplier.Wrapper<*>?> {
        // The cache is checked once, when the flow is built. The lookup inside flatMapLatest runs
        // again on each enabled change and falls back to a fresh request if the entry was evicted
        // in between.
        return if (nativeBannerCache.containsKey(requestId)) {
            // flatMapLatest cancels the inner flow whenever enabled changes. For example, true
            // emits the cached wrapper, false cancels its event relay and emits null, and true
            // again looks the entry up anew.
            isEnabledFlow.flatMapLatest { enabled ->
                if (enabled) {
                    // Re-emit the cached banner and forward its events
                    nativeBannerCache[requestId]?.let { cacheWrapper ->
                        flow {
                            emit(cacheWrapper)
                            // This collection keeps the inner flow alive, so each event of the
                            // cached banner reaches observeEvents until the enabled state changes
                            // or the caller stops collecting.
                            cacheWrapper.flow.event(type.toNativeAdFormat()).collect { event ->
                                _events.emit(event)
                            }
                        }
                    } ?: getNewNativeBannerBinder(forParameters, type, requestId)
                } else {
                    // Collectors receive null while ads are disabled.
                    flowOf(null)
                }
            }
        } else {
            // This path is not gated by isEnabledFlow here; enabling is left to the delegate.
            getNewNativeBannerBinder(forParameters, type, requestId)
        }
    }

    override suspend fun getRewardedAdShower(
        parameters: AdManager.RequestParameters
    ): RewardedAdSupplier.Wrapper<*>? = adManager.getRewardedAdShower(parameters)

    override fun observeBannerAd(forParameters: AdManager.RequestParameters): Flow<BannerAdSupplier.Wrapper<*>?> {
        return adManager.observeBannerAd(forParameters)
    }

    override fun observeTagBannerAd(forParameters: AdManager.RequestParameters): Flow<TagBannerAdSupplier.Wrapper<*>?> {
        return adManager.observeTagBannerAd(forParameters)
    }

    override fun showInterstitialIfNeed(forParameters: AdManager.RequestParameters) {
        adManager.showInterstitialIfNeed(forParameters)
    }

    /**
     * The enabled state lives only in the delegate; reads and writes here pass straight through.
     */
    override val isEnabledFlow: StateFlow<Boolean>
        get() = adManager.isEnabledFlow

    override var isEnabled: Boolean
        get() = adManager.isEnabled
        set(value) {
            adManager.isEnabled = value
        }

    /**
     * Each emission from the delegate's flow updates the cache as a side effect. A wrapper
     * replaces any entry under requestId, and null destroys and removes the cached one.
     */
    private fun getNewNativeBannerBinder(
        parameters: AdManager.RequestParameters,
        type: AdManager.NativeBannerType,
        requestId: String
    ): Flow<NativeBannerSupplier.Wrapper<*>?> {
        return adManager.getNativeBannerAdBinder(
            parameters,
            type,
            requestId
        ).onEach { binderWrapper ->
            if (binderWrapper == null) {
                // The binder is destroyed before the entry is removed, so it is still reachable
                // when released.
                nativeBannerCache.get(requestId)?.binder?.destroy()
                nativeBannerCache.remove(requestId)
            } else {
                nativeBannerCache[requestId] = binderWrapper
            }
        }
    }
}
