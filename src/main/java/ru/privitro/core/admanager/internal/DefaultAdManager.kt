package ru.privitro.core.admanager.internal

import android.app.Activity
import android.app.Application
import android.content.Context
import java.lang.ref.WeakReference
import kotlin.reflect.KClass
import kotlin.reflect.cast
import kotlin.time.Duration.Companion.seconds
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.plus
import kotlinx.coroutines.withTimeoutOrNull
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.emptyFlow
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flatMapConcat
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.onEach
import ru.privitro.core.admanager.AdManager
import ru.privitro.core.admanager.AdWrapper
import ru.privitro.core.admanager.BannerAdSupplier
import ru.privitro.core.admanager.InterstitialAdSupplier
import ru.privitro.core.admanager.InterstitialStatus
import ru.privitro.core.admanager.NativeBannerSupplier
import ru.privitro.core.admanager.RewardedAdSupplier
import ru.privitro.core.admanager.TagBannerAdSupplier
import ru.privitro.core.admanager.internal.common.android.app.ActivityLifecycleEvent
import ru.privitro.core.admanager.internal.common.android.app.activityLifecycle
import ru.privitro.core.admanager.internal.data.AdManagerContext
import ru.privitro.core.admanager.internal.data.local.preferences.settings.incrementNumberOfSession
import ru.privitro.kommon.coroutines.flow.flow
import ru.privitro.kommon.utils.Chronometer
import ru.privitro.kommon.utils.timeElapsed
import ru.privitro.kommon.utils.net.networkStateFlow

@Suppress("UNCHECKED_CAST")
class DefaultAdManager internal constructor(
    private val activityClassSet: Set<Class<out Activity>>,
    private val application: Application,
    private val context: AdManagerContext,
    enabled: Boolean,
) : AdManager, CoroutineScope by CoroutineScope(Dispatchers.Default) {

    /**
     * Factories keyed by supplier type. Each one takes the untyped request parameters and casts
     * them to the parameter class given at registration.
     */
    private data class Suppliers(
        val banner: Map<AdManager.AdSupplier, (Context, AdManager.RequestParameters) -> BannerAdSupplier.Wrapper<*>>,
        val nativeBanner: Map<AdManager.AdSupplier, (Activity, AdManager.NativeBannerType, AdManager.RequestParameters, String) -> NativeBannerSupplier.Wrapper<*>>,
        val interstitial: Map<AdManager.AdSupplier, (Activity, AdManager.RequestParameters) -> InterstitialAdSupplier.Wrapper<*>>,
        val tagBanner: Map<AdManager.AdSupplier, (Context, AdManager.RequestParameters) -> TagBannerAdSupplier.Wrapper<*>>,
        val rewardedAd: Map<AdManager.AdSupplier, (Activity, AdManager.RequestParameters) -> RewardedAdSupplier.Wrapper<*>>
    )

    private val _isEnabled = MutableStateFlow(enabled)
    /**
     * Network state is collected in this manager's scope.
     */
    private val networkState = application.applicationContext.flow.networkStateFlow(this)
    private val suppliers = MutableStateFlow(
        Suppliers(
            banner = emptyMap(),
            interstitial = emptyMap(),
            nativeBanner = emptyMap(),
            tagBanner = emptyMap(),
            rewardedAd = emptyMap()
        )
    )
    private val interstitialSingleJob = MutableStateFlow(InterstitialAdJob())
    private val lastShowedAdForSession = MutableStateFlow<InterstitialAdRequestContext.ShowedAdInfo?>(null)
    /**
     * With no replay and no subscribers, emitted events are lost; the extra buffer slot lets one
     * emit proceed without waiting for a slow collector.
     */
    private val _events = MutableSharedFlow<AdManager.AdEvent>(extraBufferCapacity = 1)
    private val visibleActivities: StateFlow<List<WeakReference<Activity>>>
    private val chronometer: StateFlow<Chronometer>

    init {
        // Visibility events of the activities whose class is registered in activityClassSet
        val activityVisibilityLifecycleFlow = application.flow.activityLifecycle().flatMapConcat { (activity, event) ->
            val type = activityClassSet.firstOrNull { it.isInstance(activity) }
            // Only Visible events pass; if several registered classes match, the first one in set
            // order is used.
            if (type != null && event is ActivityLifecycleEvent.Visible) flowOf(EventInfo(activity, event, type))
            else emptyFlow()
        }
        visibleActivities = visibleActivities(activityVisibilityLifecycleFlow)
        // The chronometer is driven by whether at least one registered activity is visible.
        chronometer = context.chronometer(this, visibleActivities.map { it.isNotEmpty() })

        // Counts one session per manager instance.
        launch { with(context) { preferences.incrementNumberOfSession() } }
        // Each time a registered activity becomes visible, a settings sync is triggered on the IO
        // dispatcher.
        context.synchronizeSettings(
            activityVisibilityLifecycleFlow.map { it.event.isVisible }.filter { it }
        ).launchIn(this + Dispatchers.IO)
    }

    private val interstitialHolder = InterstitialHolder(
        intervalMillis = 300L,
        coroutineScope = this,
        fetchInterstitialAdWithParameters = { requestParameters ->
            val context = InterstitialAdFetchContext(
                status = networkState,
                context = context,
                visibleActivities = visibleActivities,
                suppliers = suppliers.map { it.interstitial }.distinctUntilChanged()
            )
            fetch(context, requestParameters)
        }
    ) { wrapper ->
        _events.emitAll(wrapper.flow.event(AdManager.AdEvent.AdFormat.Interstitial))
    }

    /**
     * Changes the parameters the holder uses to prefetch interstitials.
     */
    override fun enableInterstitialPrefetchForParams(forParameters: AdManager.RequestParameters) {
        interstitialHolder.changeRequestParameters(forParameters)
    }

    override fun getNativeBannerAdBinder(
        forParameters: AdManager.RequestParameters,
        type: AdManager.NativeBannerType,
        requestId: String
    ) = fetch(
        forParameters = forParameters,
        type = type,
        context = NativeBannerAdRequestContext(
            status = _isEnabled,
            networkState = networkState,
            visibleActivities = visibleActivities,
            suppliers = suppliers.map { it.nativeBanner }.distinctUntilChanged(),
        ),
        requestId = requestId
    ).flatMapLatest { nativeBannerBinder(type) }

    override suspend fun getRewardedAdShower(
        parameters: AdManager.RequestParameters
    ): RewardedAdSupplier.Wrapper<*>? {
        return fetch(
            context = RewardedAdRequestContext(
                status = networkState,
                visibleActivities = this.visibleActivities,
                suppliers = this.suppliers.map { it.rewardedAd }.first(),
                isEnabled = isEnabledFlow().value
            ),
            forParameters = parameters
        )?.also { wrapper ->
            val job = wrapper.flow.event(AdManager.AdEvent.AdFormat.RWV)
                .onEach { _events.emit(it) }
                .onCompletion { }
                .launchIn(CoroutineScope(Dispatchers.Default))
            // If no terminal event comes within 30 seconds, event forwarding is cancelled and the
            // caller gets null instead of the wrapper.
            withTimeoutOrNull(30.seconds) { wrapper.terminalEvent() } ?: run {
                job.cancel()
                return null
            }
        }
    }

    override fun isEnabled(): Boolean = _isEnabled.value

    /**
     * Returns the same mutable instance as a read-only view; setEnabled remains the only writer
     * here.
     */
    override fun isEnabledFlow() = _isEnabled as StateFlow<Boolean>

    override fun observeBannerAd(forParameters: AdManager.RequestParameters) = fetch(
        context = BannerAdRequestContext(
            context = context,
            application = application,
            status = _isEnabled,
            networkState = networkState,
            chronometer = chronometer,
            suppliers = suppliers.map { it.banner }.distinctUntilChanged()
        ),
        forParameters = forParameters
    ).flatMapLatest { bannerBinder() }

    override fun observeEvents(): Flow<AdManager.AdEvent> = _events

    override fun observeTagBannerAd(forParameters: AdManager.RequestParameters) = fetch(
        context = TagBannerAdContext(
            application, _isEnabled, networkState,
            suppliers = suppliers.map { it.tagBanner }.distinctUntilChanged()
        ),
        forParameters = forParameters
    )

    override fun <Supplier : BannerAdSupplier<Input, *>, Parameters : AdManager.RequestParameters, Input> registerBanner(
        supplier: Supplier,
        forType: AdManager.AdSupplier,
        withParametersConverter: (Parameters) -> Input,
        parametersType: KClass<Parameters>
    ) {
        // A second registration for the same type is ignored; unregister first to replace a
        // supplier.
        if (suppliers.value.banner.containsKey(forType)) return
        suppliers.value = suppliers.value.copy(
            banner = suppliers.value.banner + (forType to { context: Context, parameters: AdManager.RequestParameters ->
                supplier.create(context, withParametersConverter(parametersType.cast(parameters)))
            })
        )
    }

    override fun <Supplier : InterstitialAdSupplier<Input, *>, Parameters : AdManager.RequestParameters, Input> registerInterstitial(
        supplier: Supplier,
        forType: AdManager.AdSupplier,
        withParametersConverter: (Parameters) -> Input,
        parametersType: KClass<Parameters>
    ) {
        if (suppliers.value.interstitial.containsKey(forType)) return
        suppliers.value = suppliers.value.copy(
            interstitial = suppliers.value.interstitial + (forType to { activity: Activity, parameters: AdManager.RequestParameters ->
                supplier.create(activity, withParametersConverter(parametersType.cast(parameters)))
            })
        )
    }

    override fun <Supplier : NativeBannerSupplier<Input, *>, Parameters : AdManager.RequestParameters, Input> registerNativeBanner(
        supplier: Supplier,
        forType: AdManager.AdSupplier,
        withParametersConverter: (Parameters) -> Input,
        parametersType: KClass<Parameters>
    ) {
        if (suppliers.value.nativeBanner.containsKey(forType)) return
        suppliers.value = suppliers.value.copy(
            nativeBanner = suppliers.value.nativeBanner + (forType to { activity: Activity, type: AdManager.NativeBannerType, parameters: AdManager.RequestParameters, requestId: String ->
                supplier.create(activity, type, withParametersConverter(parametersType.cast(parameters)), requestId)
            })
        )
    }

    override fun <Supplier : RewardedAdSupplier<Input, *>, Parameters : AdManager.RequestParameters, Input> registerRewardedVideo(
        supplier: Supplier,
        forType: AdManager.AdSupplier,
        withParametersConverter: (Parameters) -> Input,
        parametersType: KClass<Parameters>
    ) {
        if (suppliers.value.rewardedAd.containsKey(forType)) return
        suppliers.value = suppliers.value.copy(
            rewardedAd = suppliers.value.rewardedAd + (forType to { activity: Activity, parameters: AdManager.RequestParameters ->
                supplier.create(activity, withParametersConverter(parametersType.cast(parameters)))
            })
        )
    }

    override fun <Supplier : TagBannerAdSupplier<Input, *>, Parameters : AdManager.RequestParameters, Input> registerTagBanner(
        supplier: Supplier,
        forType: AdManager.AdSupplier,
        withParametersConverter: (Parameters) -> Input,
        parametersType: KClass<Parameters>
    ) {
        if (suppliers.value.tagBanner.containsKey(forType)) return
        suppliers.value = suppliers.value.copy(
            tagBanner = suppliers.value.tagBanner + (forType to { context: Context, parameters: AdManager.RequestParameters ->
                supplier.create(context, withParametersConverter(parametersType.cast(parameters)))
            })
        )
    }

    override fun setEnabled(enabled: Boolean) {
        _isEnabled.value = enabled
    }

    override fun showInterstitialIfNeed(
        forParameters: AdManager.RequestParameters
    ) {
        // The job returned by launch replaces the stored one, so the next call starts from it.
        interstitialSingleJob.value = interstitialSingleJob.value.launch(this, Dispatchers.Main) { scope ->
            val wrapper = request(
                InterstitialAdRequestContext(
                    status = context,
                    holder = interstitialHolder,
                    isEnabled = _isEnabled.value,
                    networkStatus = networkState.value,
                    chronometer = chronometer,
                    wasShowedBefore = lastShowedAdForSession.value
                ),
                forParameters = forParameters
            ) ?: return@launch
            // A wrapper that already failed is dropped without a load attempt.
            if (wrapper.interstitialStatus == InterstitialStatus.Error) return@launch

            // Loading runs in a child coroutine so this one can go on to check the status and wait
            // on the timeout.
            scope.launch { with(context) { wrapper.interstitialLaunchOne() } }
            if (wrapper.interstitialStatus == InterstitialStatus.Loading) {
                // Waits at most 2 seconds for loading to finish; if the status is still Loading
                // afterwards, the Loaded check below fails and nothing is shown.
                withTimeoutOrNull(2.seconds) {
                    wrapper.interstitialLoadingTimeout()
                }
            }
            if (wrapper.interstitialStatus == InterstitialStatus.Loaded) {
                // Records the chronometer time when the ad is closed; later requests receive it as
                // wasShowedBefore.
                scope.launch { setupLastShowedAdForSessionAfterClose(wrapper) }
                wrapper.show()
            }
        }
    }

    override fun unregisterBanner(forType: AdManager.AdSupplier) {
        suppliers.value = suppliers.value.copy(banner = suppliers.value.banner - forType)
    }

    override fun unregisterInterstitial(forType: AdManager.AdSupplier) {
        suppliers.value = suppliers.value.copy(interstitial = suppliers.value.interstitial - forType)
    }

    override fun unregisterNativeBanner(forType: AdManager.AdSupplier) {
        suppliers.value = suppliers.value.copy(nativeBanner = suppliers.value.nativeBanner - forType)
    }

    override fun unregisterRewardedVideo(forType: AdManager.AdSupplier) {
        suppliers.value = suppliers.value.copy(rewardedAd = suppliers.value.rewardedAd - forType)
    }

    private suspend fun setupLastShowedAdForSessionAfterClose(wrapper: InterstitialAdSupplier.Wrapper<*>) {
        wrapper.observeEvents().filterIsInstance<AdWrapper.Event.Closed>().first()
        // Elapsed time of the chronometer at the moment of closing.
        lastShowedAdForSession.value = InterstitialAdRequestContext.ShowedAdInfo(chronometer.value.timeElapsed())
    }

}
