/*
 * Implements AdManager on top of a registry of supplier factories, one map per ad format keyed by
 * AdSupplier and kept in a StateFlow that register and unregister calls replace. Activity
 * visibility events from the application are narrowed to registered activity classes and feed two
 * shared states: the list of visible activities and a session chronometer that runs only while
 * such an activity is resumed. Each request builds a short-lived context that waits for the
 * enabled flag, a connected network, a matching factory and a visible activity before creating a
 * wrapper. Interstitials are prefetched by a holder and only shown after session-based timeouts
 * pass. Wrapper events are converted to AdEvent and pushed into one shared events flow.
 */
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
import kotlinx.coroutines.flow.flow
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
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext
import kotlin.time.Duration
import kotlinx.coroutines.cancelChildren
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.mapLatest
import kotlinx.coroutines.flow.mapNotNull
import kotlinx.coroutines.flow.runningReduce
import kotlinx.coroutines.flow.scan
import kotlinx.coroutines.flow.take
import kotlinx.coroutines.flow.transformLatest
import kotlinx.coroutines.withContext
import ru.privitro.core.admanager.AdManager.AdEvent
import ru.privitro.core.admanager.AdManager.NativeBannerType
import ru.privitro.core.admanager.internal.data.local.preferences.settings.SupplierConfiguration
import ru.privitro.core.admanager.internal.data.local.preferences.settings.SupplierConfiguration.InterstitialAdConfiguration
import ru.privitro.core.admanager.internal.data.local.preferences.settings.getNumberOfSession
import ru.privitro.core.admanager.internal.data.local.preferences.settings.observeBannerConfiguration
import ru.privitro.core.admanager.internal.data.remote.specs.SettingsResponse
import ru.privitro.kommon.coroutines.flow.FlowProxy
import ru.privitro.kommon.coroutines.flow.stateIn
import ru.privitro.kommon.utils.chronometer
import ru.privitro.kommon.utils.net.NetworkState
import ru.privitro.kommon.utils.pause
import ru.privitro.kommon.utils.start

/**
 * Acts as its own CoroutineScope on Dispatchers.Default, so every stateIn, launchIn and launch
 * below lives as long as this scope. Only activities that are instances of a class in
 * activityClassSet count as visible, and enabled is the starting value of the on/off switch.
 */
@Suppress("UNCHECKED_CAST")
class DefaultAdManager internal constructor(
    private val activityClassSet: Set<Class<out Activity>>,
    private val application: Application,
    private val context: AdManagerContext,
    enabled: Boolean,
) : AdManager, CoroutineScope by CoroutineScope(Dispatchers.Default) {

    /**
     * Each factory hides its supplier's own Input type: it casts the generic RequestParameters to
     * the registered Parameters class, converts them, and only then creates the wrapper. Register
     * and unregister replace the whole instance, so collectors of suppliers see each change as a
     * new value.
     */
    internal data class Suppliers(
        val banner: Map<AdManager.AdSupplier, (Context, AdManager.RequestParameters) -> BannerAdSupplier.Wrapper<*>>,
        val nativeBanner: Map<AdManager.AdSupplier, (Activity, AdManager.NativeBannerType, AdManager.RequestParameters, String) -> NativeBannerSupplier.Wrapper<*>>,
        val interstitial: Map<AdManager.AdSupplier, (Activity, AdManager.RequestParameters) -> InterstitialAdSupplier.Wrapper<*>>,
        val tagBanner: Map<AdManager.AdSupplier, (Context, AdManager.RequestParameters) -> TagBannerAdSupplier.Wrapper<*>>,
        val rewardedAd: Map<AdManager.AdSupplier, (Activity, AdManager.RequestParameters) -> RewardedAdSupplier.Wrapper<*>>
    )

    /**
     * Backs isEnabled and isEnabledFlow. The banner, native banner and tag banner pipelines
     * observe it through transformLatest, so toggling it restarts them.
     */
    private val _isEnabled = MutableStateFlow(enabled)
    /**
     * Started in this scope. Its current value is read directly in showInterstitialIfNeed, and the
     * fetch paths suspend until it reports CONNECTED.
     */
    private val networkState = application.applicationContext.flow.networkStateFlow(this)
    /**
     * Starts with every format empty. Before registration, the native and tag banner paths wait
     * because mapNotNull skips the missing key, while the interstitial and rewarded lookups take a
     * single snapshot and return null.
     */
    private val suppliers = MutableStateFlow(
        Suppliers(
            banner = emptyMap(),
            interstitial = emptyMap(),
            nativeBanner = emptyMap(),
            tagBanner = emptyMap(),
            rewardedAd = emptyMap()
        )
    )
    /**
     * Holds the running show job together with its side scope. InterstitialAdJob.launch keeps the
     * old value while that job is active, so calls made during a show are dropped.
     */
    private val interstitialSingleJob = MutableStateFlow(InterstitialAdJob())
    /**
     * Session time at which the last interstitial was closed. While it is null, request skips the
     * per-user timeout check entirely.
     */
    private val lastShowedAdForSession = MutableStateFlow<InterstitialAdRequestContext.ShowedAdInfo?>(null)
    /**
     * Has no replay, so events emitted while nobody collects observeEvents are lost. The one-slot
     * buffer lets an emit return without waiting for a slow collector once.
     */
    internal val _events = MutableSharedFlow<AdManager.AdEvent>(extraBufferCapacity = 1)
    /**
     * Holds weak references so the activities are not kept alive. Readers take the first reference
     * that has not yet been cleared.
     */
    private val visibleActivities: StateFlow<List<WeakReference<Activity>>>
    /**
     * Runs while a registered activity is resumed and pauses otherwise. Its timeElapsed is the
     * session time used by the interstitial timeouts.
     */
    private val chronometer: StateFlow<Chronometer>

    /**
     * Both assignments here must run before the interstitialHolder initializer below, because its
     * loader reads visibleActivities, and Kotlin initializes properties and init blocks in textual
     * order.
     */
    init {
        // Visibility events of the activities whose class is registered in activityClassSet
        val activityVisibilityLifecycleFlow = application.flow.activityLifecycle().flatMapConcat { (activity, event) ->
            val type = activityClassSet.firstOrNull { it.isInstance(activity) }
            // Pairing flatMapConcat with flowOf or emptyFlow acts as a filter-and-map, so
            // unregistered activities and non-Visible events produce nothing. firstOrNull picks
            // the first matching class in set order, which decides the key when an activity is an
            // instance of two registered classes.
            if (type != null && event is ActivityLifecycleEvent.Visible) flowOf(EventInfo(activity, event, type))
            else emptyFlow()
        }
        // Built from the same filtered events as the chronometer, so both agree on which
        // activities count.
        visibleActivities = visibleActivities(activityVisibilityLifecycleFlow)
        chronometer = context.chronometer(this, VisibleStateFlow(visibleActivities))

        // Each construction counts as one session. request later treats a count of 1 or less as a
        // new user.
        launch { with(context) { preferences.incrementNumberOfSession() } }
        // Resume-driven settings synchronization is collected on Dispatchers.IO inside this scope,
        // so it stops only when the scope is cancelled.
        context.synchronizeSettings(
            VisibleResumeFlow(LifecycleEventFlow(activityVisibilityLifecycleFlow))
        ).launchIn(this + Dispatchers.IO)
    }

    /**
     * Passes 300 as the expiration delay in seconds. The loader suspends until the network is
     * connected, looks up the interstitial supplier named in stored preferences (returning null if
     * it is not registered), then waits for a visible activity to create the ad. The trailing
     * lambda relays each wrapper's events into _events with the Interstitial format.
     */
    private val interstitialHolder = InterstitialHolder(
        expirationDelayInSeconds = 300L,
        coroutineScope = this,
        interstitialLoader = { requestParameters ->
            val context = InterstitialAdFetchContext(
                networkFlow = networkState,
                adManagerContext = context,
                visibleActivities = visibleActivities,
                suppliers = suppliers.map { it.interstitial }.distinctUntilChanged()
            )
            context.fetch(requestParameters)
        }
    ) { wrapper ->
        _events.emitAll(wrapper.flow.event(AdManager.AdEvent.AdFormat.Interstitial))
    }

    /**
     * Lets the holder prefetch for these parameters before showInterstitialIfNeed asks for an ad.
     */
    override fun enableInterstitialPrefetchForParams(forParameters: AdManager.RequestParameters) {
        interstitialHolder.changeRequestParameters(forParameters)
    }

    /**
     * Builds a fresh context on each call. The flow emits a new wrapper whenever the enabled flag
     * or the native banner factories change, and flatMapLatest drops the binder flow of the
     * previous wrapper.
     */
    override fun getNativeBannerAdBinder(
        forParameters: AdManager.RequestParameters,
        type: AdManager.NativeBannerType,
        requestId: String
    ) = NativeBannerAdRequestContext(
            isEnabled = _isEnabled,
            networkState = networkState,
            visibleActivities = visibleActivities,
            suppliers = suppliers.map { it.nativeBanner }.distinctUntilChanged(),
    ).fetch(
        parameters = forParameters,
        type = type,
        requestId = requestId
    ).flatMapLatest { nativeBannerBinder(type, it) }

    /**
     * Returns null when the manager is disabled, when no GoogleAdManager rewarded factory is
     * registered, or when neither Loaded nor FailedToLoad arrives within 30 seconds. A wrapper
     * that failed to load is still returned. It also suspends until the network is connected and a
     * registered activity is visible.
     */
    override suspend fun getRewardedAdShower(
        parameters: AdManager.RequestParameters
    ): RewardedAdSupplier.Wrapper<*>? {
        // The factory map and the enabled flag are read once, so registrations or toggles made
        // while this call waits have no effect on it.
        return RewardedAdRequestContext(
                networkState = networkState,
                visibleActivities = this.visibleActivities,
                suppliers = this.suppliers.map { it.rewardedAd }.first(),
                isEnabled = isEnabledFlow.value
        ).fetch(
            parameters = parameters
        )?.also { wrapper ->
            val job = wrapper.flow.event(AdManager.AdEvent.AdFormat.RWV)
                .onEach { _events.emit(it) }
                .onCompletion { }
                .launchIn(CoroutineScope(Dispatchers.Default))
            // On timeout the relay job is cancelled and the whole function returns null, so the
            // caller gets no wrapper that has neither loaded nor failed.
            withTimeoutOrNull(30.seconds) { wrapper.terminalEvent() } ?: run {
                job.cancel()
                return null
            }
        }
    }

    /**
     * StateFlow ignores a value equal to the current one, so setting the same flag again does not
     * restart any pipeline.
     */
    override var isEnabled: Boolean
        get() = _isEnabled.value
        set(enabled) {
            _isEnabled.value = enabled
        }

    /**
     * Returns the same MutableStateFlow, typed as read-only.
     */
    override val isEnabledFlow get() = _isEnabled as StateFlow<Boolean>

    /**
     * Unlike the native and tag banners, this pipeline also reacts to the network going down. A
     * new wrapper follows banner configuration changes in preferences as well as supplier changes.
     */
    override fun observeBannerAd(forParameters: AdManager.RequestParameters) = BannerAdRequestContext(
            context = context,
            application = application,
            isEnabled = _isEnabled,
            networkState = networkState,
            chronometer = chronometer,
            suppliers = suppliers.map { it.banner }.distinctUntilChanged()
    ).fetch(
        parameters = forParameters
    ).flatMapLatest { bannerBinder(it) }

    /**
     * Events are delivered only to collectors that are already subscribed at the moment of
     * emission.
     */
    override fun observeEvents(): Flow<AdManager.AdEvent> = _events

    /**
     * Emits a new wrapper for each supplier map change. The previous wrapper is not destroyed
     * here, unlike in the native banner path.
     */
    override fun observeTagBannerAd(forParameters: AdManager.RequestParameters) = TagBannerAdContext(
            application, _isEnabled, networkState,
            suppliers = suppliers.map { it.tagBanner }.distinctUntilChanged()
    ).fetch(
        parameters = forParameters
    )

    /**
     * The first registration for an AdSupplier wins, and later calls with the same key are ignored
     * until unregisterBanner runs. If a request passes parameters that are not a parametersType
     * instance, cast throws ClassCastException when the factory is invoked.
     */
    override fun <Supplier : BannerAdSupplier<Input, *>, Parameters : AdManager.RequestParameters, Input> registerBanner(
        supplier: Supplier,
        forType: AdManager.AdSupplier,
        withParametersConverter: (Parameters) -> Input,
        parametersType: KClass<Parameters>
    ) {
        if (suppliers.value.banner.containsKey(forType)) return
        // The new Suppliers copy is emitted to collectors. Each context's distinctUntilChanged
        // passes it on only when that format's own map changed.
        suppliers.value = suppliers.value.copy(
            banner = suppliers.value.banner + (forType to { context: Context, parameters: AdManager.RequestParameters ->
                supplier.createBanner(context, withParametersConverter(parametersType.cast(parameters)))
            })
        )
    }

    /**
     * Same first-wins rule as registerBanner. The factory receives an Activity instead of a
     * Context.
     */
    override fun <Supplier : InterstitialAdSupplier<Input, *>, Parameters : AdManager.RequestParameters, Input> registerInterstitial(
        supplier: Supplier,
        forType: AdManager.AdSupplier,
        withParametersConverter: (Parameters) -> Input,
        parametersType: KClass<Parameters>
    ) {
        if (suppliers.value.interstitial.containsKey(forType)) return
        suppliers.value = suppliers.value.copy(
            interstitial = suppliers.value.interstitial + (forType to { activity: Activity, parameters: AdManager.RequestParameters ->
                supplier.createInterstitial(activity, withParametersConverter(parametersType.cast(parameters)))
            })
        )
    }

    /**
     * Same first-wins rule. The factory also receives the native banner type and the requestId, in
     * the order the supplier expects.
     */
    override fun <Supplier : NativeBannerSupplier<Input, *>, Parameters : AdManager.RequestParameters, Input> registerNativeBanner(
        supplier: Supplier,
        forType: AdManager.AdSupplier,
        withParametersConverter: (Parameters) -> Input,
        parametersType: KClass<Parameters>
    ) {
        if (suppliers.value.nativeBanner.containsKey(forType)) return
        suppliers.value = suppliers.value.copy(
            nativeBanner = suppliers.value.nativeBanner + (forType to { activity: Activity, type: AdManager.NativeBannerType, parameters: AdManager.RequestParameters, requestId: String ->
                supplier.createNativeBannerBinder(activity, withParametersConverter(parametersType.cast(parameters)), type, requestId)
            })
        )
    }

    /**
     * Same first-wins rule. getRewardedAdShower only looks up the GoogleAdManager key.
     */
    override fun <Supplier : RewardedAdSupplier<Input, *>, Parameters : AdManager.RequestParameters, Input> registerRewardedVideo(
        supplier: Supplier,
        forType: AdManager.AdSupplier,
        withParametersConverter: (Parameters) -> Input,
        parametersType: KClass<Parameters>
    ) {
        if (suppliers.value.rewardedAd.containsKey(forType)) return
        suppliers.value = suppliers.value.copy(
            rewardedAd = suppliers.value.rewardedAd + (forType to { activity: Activity, parameters: AdManager.RequestParameters ->
                supplier.createRewardedAdSupplier(activity, withParametersConverter(parametersType.cast(parameters)))
            })
        )
    }

    /**
     * Same first-wins rule. The tag banner path only looks up the GoogleAdManager key.
     */
    override fun <Supplier : TagBannerAdSupplier<Input, *>, Parameters : AdManager.RequestParameters, Input> registerTagBanner(
        supplier: Supplier,
        forType: AdManager.AdSupplier,
        withParametersConverter: (Parameters) -> Input,
        parametersType: KClass<Parameters>
    ) {
        if (suppliers.value.tagBanner.containsKey(forType)) return
        suppliers.value = suppliers.value.copy(
            tagBanner = suppliers.value.tagBanner + (forType to { context: Context, parameters: AdManager.RequestParameters ->
                supplier.createTagBanner(context, withParametersConverter(parametersType.cast(parameters)))
            })
        )
    }

    override fun showInterstitialIfNeed(
        forParameters: AdManager.RequestParameters
    ) {
        // The enabled flag, network state and last-close info are snapshots taken when the job
        // starts. A call made while a previous show job is still active is ignored.
        interstitialSingleJob.value = interstitialSingleJob.value.launch(this, Dispatchers.Main) { scope ->
            val wrapper = InterstitialAdRequestContext(
                    adManagerContext = context,
                    interstitialAdHolder = interstitialHolder,
                    isEnabled = _isEnabled.value,
                    networkState = networkState.value,
                    chronometer = chronometer,
                    lastShowedAdForSession = lastShowedAdForSession.value
            ).request(
                parameters = forParameters
            ) ?: return@launch
            // A null wrapper (a gate failed or there was no ad) and an Error status both end the
            // job without showing anything.
            if (wrapper.interstitialStatus == InterstitialStatus.Error) return@launch

            // Launched in the side scope so event relaying continues after this job ends. It is
            // cancelled only when the next show job starts.
            scope.launch { with(context) { wrapper.interstitialLaunchOne() } }
            // A still-loading ad gets at most two seconds. If it is not Loaded after that, nothing
            // is shown for this call.
            if (wrapper.interstitialStatus == InterstitialStatus.Loading) {
                withTimeoutOrNull(2.seconds) {
                    wrapper.interstitialLoadingTimeout()
                }
            }
            if (wrapper.interstitialStatus == InterstitialStatus.Loaded) {
                // The close watcher is started before show so that the Closed event cannot be
                // missed.
                scope.launch { setupLastShowedAdForSessionAfterClose(wrapper) }
                wrapper.show()
            }
        }
    }

    /**
     * Removing a key that is absent produces an equal Suppliers, so the StateFlow emits nothing.
     */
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

    /**
     * A null wrapper is passed through to the transform as well, so the disabled state reaches the
     * binder flow.
     */
    private fun nativeBannerBinder(type: AdManager.NativeBannerType, wrapper: NativeBannerSupplier.Wrapper<*>?) =
        flow { NativeBannerBinderTransform(type, this@DefaultAdManager)(this, wrapper) }

    /**
     * Runs BannerAdFlatMapLatest for each wrapper, including null.
     */
    private fun bannerBinder(wrapper: BannerAdSupplier.Wrapper<*>?) =
        flow { with(BannerAdFlatMapLatest(this@DefaultAdManager)) { emitBanner(wrapper) } }

    // Waits for the end of loading (Loaded or FailedToLoad): the ad is handed over only once it can
    // be shown or has failed.
    private suspend fun RewardedAdSupplier.Wrapper<*>.terminalEvent() = LoadedOrFailedEventFlow(observeEvents()).first()

    /**
     * Relays this wrapper's events through InterstitialEventsRelay, bound to this manager.
     */
    private suspend fun InterstitialAdSupplier.Wrapper<*>.interstitialLaunchOne() = InterstitialEventsRelay(this@DefaultAdManager, this)()

    /**
     * Suspends in InterstitialEventAwaiter; the caller bounds the wait with a two-second timeout.
     */
    private suspend fun InterstitialAdSupplier.Wrapper<*>.interstitialLoadingTimeout() = InterstitialEventAwaiter(this)()

    /**
     * Suspends until this wrapper reports Closed, so the per-user interstitial timeout is measured
     * from the close, not from the show.
     */
    internal suspend fun setupLastShowedAdForSessionAfterClose(wrapper: InterstitialAdSupplier.Wrapper<*>) {
        wrapper.observeEvents().filterIsInstance<AdWrapper.Event.Closed>().first()
        lastShowedAdForSession.value = InterstitialAdRequestContext.ShowedAdInfo(chronometer.value.timeElapsed())
    }

}

/**
 * Two seconds, the same length as the loading wait used in showInterstitialIfNeed.
 */
internal const val MAX_DELAY_TO_SHOW_IN_SECONDS = 2

/**
 * Folds visibility events into one chronometer, starting from a new one. For example, Resume,
 * Pause, Resume gives a chronometer that counted only the two resumed spans.
 */
internal fun AdManagerContext.chronometer(
    scope: CoroutineScope,
    activityLifecycle: Flow<ActivityLifecycleEvent>,
): StateFlow<Chronometer> = activityLifecycle
    .filterIsInstance<ActivityLifecycleEvent.Visible>()
    .stateIn(
        scope = scope,
        initialValue = chronometer(),
        transform = { chronometer, visibleEvent ->
            when (visibleEvent) {
                // Pause stops counting without resetting the time already elapsed in the session.
                ActivityLifecycleEvent.Visible.Pause -> chronometer.pause()
                ActivityLifecycleEvent.Visible.Resume -> chronometer.start()
            }
        },
    )

// Events without a public counterpart are dropped
internal fun AdWrapper.Event.toAdEvent(
    supplier: AdManager.AdSupplier,
    format: AdEvent.AdFormat,
    mediation: String?,
): AdEvent? = when (this) {
    // A null mediation name produces no Mediation value; the same rule applies to the Pressed and
    // Loaded events.
    AdWrapper.Event.Shown -> AdEvent.AdShowed(
        supplier,
        format,
        mediation?.let { AdEvent.AdShowed.Mediation(it) },
    )

    is AdWrapper.Event.FailedToLoad -> AdEvent.AdFailedToLoad(
        supplier,
        format,
        code,
        description,
    )

    is AdWrapper.Event.Pressed -> AdEvent.AdPressed(
        supplier,
        format,
        mediation?.let { AdEvent.AdPressed.Mediation(it) },
    )

    is AdWrapper.Event.Closed -> AdEvent.AdClosed(
        supplier,
        format,
    )

    is AdWrapper.Event.LoadedWithTime -> AdEvent.AdLoaded(
        supplier,
        format,
        mediation?.let { AdEvent.AdLoaded.Mediation(it) },
        loadingTimeInSeconds,
    )

    else -> null
}

/**
 * Tags every converted event with the wrapper's own supplier type and mediation name. mapNotNull
 * drops events that have no public counterpart.
 */
fun <T : AdWrapper> FlowProxy<T>.event(
    format: AdEvent.AdFormat,
): Flow<AdEvent> {
    return baseType.observeEvents()
        .mapNotNull { adWrapperEvent ->
            adWrapperEvent.toAdEvent(baseType.supplierType, format, baseType.mediationName)
        }
}

/**
 * transformLatest restarts the whole lookup whenever the enabled flag changes. A disabled state
 * emits null.
 */
internal fun NativeBannerAdRequestContext.fetch(
    parameters: AdManager.RequestParameters,
    type: NativeBannerType,
    requestId: String,
): Flow<NativeBannerSupplier.Wrapper<*>?> = isEnabled
    .transformLatest { isEnabled ->
        val bannerProxyFlow = if (isEnabled) {
            // Waits only for the first CONNECTED value, then ignores later network changes and
            // follows the supplier map. Only the GoogleAdManager factory is used, and mapLatest
            // cancels a lookup still in progress when the map changes.
            networkState
                .filter { networkState -> networkState == NetworkState.CONNECTED }
                .take(1)
                .flatMapLatest { suppliers }
                .mapNotNull { suppliers -> suppliers[AdManager.AdSupplier.GoogleAdManager] }
                .flowOn(Dispatchers.Default)
                .mapLatest { supplier -> nativeBannerSupplierWrapper(supplier, type, parameters, requestId) }
        } else {
            flowOf(null)
        }
        emitAll(bannerProxyFlow)
    }
    .runningReduce { accumulator, value ->
        accumulator?.binder?.destroy()
        // Destroys the previous binder before passing on each new value. For example, wrapper A
        // followed by a null from disabling destroys A's binder and then emits null. The first
        // value passes through without any destroy.
        value
    }

// TODO Rewrite
private suspend fun InterstitialAdFetchContext.fetch(
    parameters: AdManager.RequestParameters,
): InterstitialAdSupplier.Wrapper<*>? {
    // Picks the first live activity in the visible list's order and suspends until one exists.
    suspend fun awaitVisibleActivity(): Activity = visibleActivities
        .mapNotNull { list -> list.firstNotNullOfOrNull { activity -> activity.get() } }
        .first()

    // The configured supplier is read only after the network is connected, so a settings sync that
    // finished during the wait is taken into account.
    networkFlow.waitUntilConnected()
    val supplierConfiguration = adManagerContext.preferences.get().supplierConfiguration
    // The supplier map is a single snapshot; an unregistered configured supplier gives null
    // instead of waiting.
    val supplier = suppliers.first()[supplierConfiguration.interstitial.supplier]
        ?: return null
    val currentActivity = awaitVisibleActivity()
    return supplier.invoke(currentActivity, parameters)
}

// Starts a new job only when there is none or the previous one is completed
internal fun InterstitialAdJob.launch(
    scope: CoroutineScope,
    context: CoroutineContext = EmptyCoroutineContext,
    block: suspend CoroutineScope.(sideScope: CoroutineScope) -> Unit,
): InterstitialAdJob {
    // Reads the job once, so the check and the return refer to the same job.
    val currentJob = job
    return if (currentJob == null || currentJob.isCompleted) {
        // Cancels the previous show's relays and close watchers before starting a new job. The
        // side scope itself is reused by the new InterstitialAdJob.
        sideScope.coroutineContext.cancelChildren()
        InterstitialAdJob(
            scope.launch(context) { block(this, sideScope) },
            sideScope,
        )
    } else {
        this
    }
}

/**
 * Returns an ad only when enabled, connected, and none of the three timeouts is active. All
 * timings use session time from the chronometer, which excludes time when no registered activity
 * is resumed.
 */
internal suspend fun InterstitialAdRequestContext.request(
    parameters: AdManager.RequestParameters,
): InterstitialAdSupplier.Wrapper<*>? {
    // Blocks while less than the configured timeout has passed since the last close. For example,
    // with a 60s timeout, a close at 100s and now 130s, 60 > 30, so it blocks. Nothing is blocked
    // before the first close.
    fun checkIsTimeoutForUser(
        configuration: InterstitialAdConfiguration,
        timeElapsed: Duration,
    ): Boolean = lastShowedAdForSession != null && configuration.timeout > timeElapsed.minus(
        lastShowedAdForSession.durationSpentInSessionAtTimeOfShowed
    )

    // Blocks ads in a first session until its elapsed time reaches delayWithoutAdForNewUser. For
    // example, with a 120s delay at 90s, it blocks.
    fun checkIsTimeoutForNewUser(
        numberOfSession: Long,
        configuration: InterstitialAdConfiguration,
        timeElapsed: Duration,
    ): Boolean = numberOfSession <= 1L
            && configuration.delayWithoutAdForNewUser > timeElapsed

    // The same delay rule applies to later sessions using delayWithoutAdForSession. The two checks
    // never both apply because of the 1 boundary.
    fun checkIsTimeoutBeforeAdForNewSession(
        numberOfSession: Long,
        configuration: InterstitialAdConfiguration,
        timeElapsed: Duration,
    ): Boolean = numberOfSession > 1L
            && configuration.delayWithoutAdForSession > timeElapsed

    val supplierConfiguration = adManagerContext.preferences.get().supplierConfiguration
    val numberOfSession = adManagerContext.preferences
        .getNumberOfSession()

    var result: InterstitialAdSupplier.Wrapper<*>? = null
    // Elapsed time is read once, so all three checks compare against the same instant.
    val timeElapsed = chronometer.value.timeElapsed()
    if (isEnabled && networkState == NetworkState.CONNECTED
        && !checkIsTimeoutForUser(supplierConfiguration.interstitial, timeElapsed)
        && !checkIsTimeoutForNewUser(numberOfSession, supplierConfiguration.interstitial, timeElapsed)
        && !checkIsTimeoutBeforeAdForNewSession(
            numberOfSession = numberOfSession,
            configuration = supplierConfiguration.interstitial,
            timeElapsed = timeElapsed,
        )
    ) {
        // Points the holder at these parameters before taking its ad; the result may still be
        // null.
        interstitialAdHolder.changeRequestParameters(parameters)
        result = interstitialAdHolder.retrieveCurrentInterstitialAd()
    }
    return result
}

internal suspend fun saveSettings(
    adManagerContext: AdManagerContext,
    remoteConfiguration: SettingsResponse,
) {
    // Both formats are fixed to GoogleAdManager whatever is stored. The banner and interstitial
    // configurations share the new-user delay, and every value is converted from seconds to
    // Duration.
    adManagerContext.preferences.update {
        it.copy(
            supplierConfiguration = SupplierConfiguration(
                banner = SupplierConfiguration.BannerAdConfiguration(
                    supplier = AdManager.AdSupplier.GoogleAdManager,
                    delayWithoutAdForNewUser = remoteConfiguration.delayWithoutAdForNewUserInSeconds.seconds,
                ),
                interstitial = SupplierConfiguration.InterstitialAdConfiguration(
                    supplier = AdManager.AdSupplier.GoogleAdManager,
                    delayWithoutAdForNewUser = remoteConfiguration.delayWithoutAdForNewUserInSeconds.seconds,
                    delayWithoutAdForSession = remoteConfiguration.delayWithoutInterstitialAdForSessionInSeconds.seconds,
                    timeout = remoteConfiguration.timeoutInterstitialAdInSeconds.seconds,
                )
            ),
        )
    }
}

/**
 * Nothing runs until the flow is collected; the init block collects it on Dispatchers.IO.
 */
internal fun AdManagerContext.synchronizeSettings(
    lifecycle: Flow<*>,
): Flow<Unit> = flow { // TODO Subscribe optimally
    // Each lifecycle emission goes through SettingsSyncCollector: settings are fetched and saved
    // when they are a day old or were never saved, and a failed fetch keeps the stored ones.
    lifecycle.collect(SettingsSyncCollector(this, this@synchronizeSettings))
}

/**
 * Exhaustive when: adding a NativeBannerType breaks compilation here until it is mapped.
 */
fun NativeBannerType.toNativeAdFormat(): AdEvent.AdFormat =
    when (this) {
        NativeBannerType.Large -> AdEvent.AdFormat.NativeBannerLarge
        NativeBannerType.Normal -> AdEvent.AdFormat.NativeBannerNormal
    }

/**
 * Keyed by activity class, so a second resumed instance of the same class replaces the first, and
 * a Pause from any instance of that class removes the entry. A class resumed again keeps its
 * original position in the LinkedHashMap.
 */
internal fun CoroutineScope.visibleActivities(
    activityEvents: Flow<EventInfo>,
): StateFlow<List<WeakReference<Activity>>> = activityEvents
    .scan(LinkedHashMap<Class<out Activity>, WeakReference<Activity>>()) { map, value ->
        when (value.lifecycleEvent) {
            ActivityLifecycleEvent.Visible.Pause -> map.remove(value.activityType)
            ActivityLifecycleEvent.Visible.Resume -> map[value.activityType] =
                WeakReference(value.activity)
        }
        // The same mutable map is returned on every step. The transform below copies its values
        // into a new list, so readers get a snapshot.
        map
    }
    .stateIn(
        scope = this,
        initialValue = emptyList(),
        transform = { _, map -> map.values.toList() },
    )

/**
 * Returns at once when the current state is already CONNECTED; otherwise it suspends until the
 * state becomes CONNECTED.
 */
private suspend fun Flow<NetworkState>.waitUntilConnected() {
    filter { networkState -> networkState == NetworkState.CONNECTED }
        .first()
}

private suspend fun RewardedAdRequestContext.fetch(
    parameters: AdManager.RequestParameters,
): RewardedAdSupplier.Wrapper<*>? {
    suspend fun awaitVisibleActivity(): Activity = visibleActivities
        .mapNotNull { list -> list.firstNotNullOfOrNull { activity -> activity.get() } }
        .first()

    // The flag was captured when the context was built, not when this function is called.
    if (!isEnabled) {
        return null
    }
    withContext(Dispatchers.Default) {
        networkState.waitUntilConnected()
    }
    // Looked up only after the network is connected, and only under the GoogleAdManager key.
    val supplier = suppliers[AdManager.AdSupplier.GoogleAdManager]
        ?: return null
    val currentActivity = awaitVisibleActivity()
    return supplier.invoke(currentActivity, parameters)
}

/**
 * Delegates to NativeBannerSupplierLookup, which is bound to this context and request.
 */
private suspend fun NativeBannerAdRequestContext.nativeBannerSupplierWrapper(
    supplier: (Activity, NativeBannerType, AdManager.RequestParameters, String) -> NativeBannerSupplier.Wrapper<*>,
    type: NativeBannerType,
    parameters: AdManager.RequestParameters,
    requestId: String,
) = NativeBannerSupplierLookup(this, type, parameters, requestId)(supplier)

/**
 * Always creates the wrapper with the application context, never an activity.
 */
private fun TagBannerAdContext.tagBannerSupplierWrapper(
    supplier: (Context, AdManager.RequestParameters) -> TagBannerAdSupplier.Wrapper<*>,
    parameters: AdManager.RequestParameters,
) = supplier(application, parameters)

/**
 * Emits whatever BannerAdSelector produces for this configuration, and restarts for each new
 * configuration.
 */
private fun bannerConfigurationFor(
    configuration: SupplierConfiguration.BannerAdConfiguration,
    fetchContext: BannerAdRequestContext,
) = flow { BannerAdSelector(fetchContext)(this, configuration) }

/**
 * A null factory gives a null wrapper; the application context is always used.
 */
private fun bannerSupplierWrapper(
    context: BannerAdRequestContext,
    parameters: AdManager.RequestParameters,
    chosenSuppliers: ((Context, AdManager.RequestParameters) -> BannerAdSupplier.Wrapper<*>)?,
) = chosenSuppliers?.invoke(context.application, parameters)

/**
 * Mirrors the native banner fetch, with only the first CONNECTED value awaited, but it has no
 * dispatcher switch and does not destroy previous wrappers.
 */
private fun TagBannerAdContext.fetch(
    parameters: AdManager.RequestParameters,
): Flow<TagBannerAdSupplier.Wrapper<*>?> = isEnabled
    .transformLatest { isEnabled ->
        val bannerProxyFlow = if (isEnabled) {
            networkState
                .filter { networkState -> networkState == NetworkState.CONNECTED }
                .take(1)
                .flatMapLatest { suppliers }
                .mapNotNull { suppliers -> suppliers[AdManager.AdSupplier.GoogleAdManager] }
                .map { supplier -> tagBannerSupplierWrapper(supplier, parameters) }
        } else {
            flowOf(null)
        }
        emitAll(bannerProxyFlow)
    }

/**
 * An emission of true or false restarts the inner pipeline. Losing the network therefore switches
 * the output to null, and reconnecting rebuilds the wrapper.
 */
private fun BannerAdRequestContext.fetch(
    parameters: AdManager.RequestParameters,
): Flow<BannerAdSupplier.Wrapper<*>?> = combine(
    flow = isEnabled,
    flow2 = networkState,
    transform = { enabled, networkState ->
        enabled && networkState == NetworkState.CONNECTED
    },
)
    .transformLatest { isEnabled ->
        val bannerProxyFlow = if (isEnabled) {
            // The chosen factory is resolved from the current banner configuration and the
            // supplier map. distinctUntilChanged keeps an unchanged factory from recreating the
            // wrapper, and flowOn moves only the upstream combine off the collector's dispatcher.
            combine(
                flow = context.preferences
                    .observeBannerConfiguration()
                    .distinctUntilChanged()
                    .flatMapLatest { fetchConfiguration ->
                        bannerConfigurationFor(fetchConfiguration, fetchContext = this@fetch)
                    },
                flow2 = suppliers,
                transform = { configuration, suppliers ->
                    lookupSupplierFactory(
                        supplier = configuration,
                        map = suppliers,
                    )
                }
            )
                .distinctUntilChanged()
                // Preferences and suppliers are combined on the default dispatcher
                .flowOn(Dispatchers.Default)
                .map { chosenSuppliers ->
                    bannerSupplierWrapper(
                        context = this@fetch,
                        parameters = parameters,
                        chosenSuppliers = chosenSuppliers,
                    )
                }
        } else {
            flowOf(null)
        }
        emitAll(bannerProxyFlow)
    }
