package ru.privitro.core.admanager.internal

import android.app.Activity
import java.lang.ref.WeakReference
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext
import kotlin.time.Duration
import kotlin.time.Duration.Companion.seconds
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancelChildren
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.mapLatest
import kotlinx.coroutines.flow.mapNotNull
import kotlinx.coroutines.flow.runningReduce
import kotlinx.coroutines.flow.scan
import kotlinx.coroutines.flow.take
import kotlinx.coroutines.flow.transformLatest
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import ru.privitro.core.admanager.AdManager
import ru.privitro.core.admanager.AdManager.AdEvent
import ru.privitro.core.admanager.AdManager.NativeBannerType
import ru.privitro.core.admanager.AdWrapper
import ru.privitro.core.admanager.BannerAdSupplier
import ru.privitro.core.admanager.InterstitialAdSupplier
import ru.privitro.core.admanager.NativeBannerSupplier
import ru.privitro.core.admanager.RewardedAdSupplier
import ru.privitro.core.admanager.TagBannerAdSupplier
import ru.privitro.core.admanager.internal.common.android.app.ActivityLifecycleEvent
import ru.privitro.core.admanager.internal.data.AdManagerContext
import ru.privitro.core.admanager.internal.data.local.preferences.settings.SupplierConfiguration
import ru.privitro.core.admanager.internal.data.local.preferences.settings.SupplierConfiguration.InterstitialAdConfiguration
import ru.privitro.core.admanager.internal.data.local.preferences.settings.getNumberOfSession
import ru.privitro.core.admanager.internal.data.local.preferences.settings.observeBannerConfiguration
import ru.privitro.core.admanager.internal.data.remote.specs.SettingsResponse
import ru.privitro.kommon.coroutines.flow.FlowProxy
import ru.privitro.kommon.coroutines.flow.stateIn
import ru.privitro.kommon.utils.Chronometer
import ru.privitro.kommon.utils.chronometer
import ru.privitro.kommon.utils.net.NetworkState
import ru.privitro.kommon.utils.pause
import ru.privitro.kommon.utils.start
import ru.privitro.kommon.utils.timeElapsed

internal const val MAX_DELAY_TO_SHOW_IN_SECONDS = 2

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
                ActivityLifecycleEvent.Visible.Pause -> chronometer.pause()
                ActivityLifecycleEvent.Visible.Resume -> chronometer.start()
            }
        },
    )

fun <T : AdWrapper> FlowProxy<T>.event(
    format: AdEvent.AdFormat,
): Flow<AdEvent> {
    // Events without a public counterpart are dropped
    fun AdWrapper.Event.toAdEvent(
        supplier: AdManager.AdSupplier,
        format: AdEvent.AdFormat,
        mediation: String?,
    ): AdEvent? = when (this) {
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

    return baseType.observeEvents()
        .mapNotNull { adWrapperEvent ->
            adWrapperEvent.toAdEvent(baseType.supplier, format, baseType.mediation)
        }
}

internal fun NativeBannerAdRequestContext.fetch(
    parameters: AdManager.RequestParameters,
    type: NativeBannerType,
    requestId: String,
): Flow<NativeBannerSupplier.Wrapper<*>?> = isEnabled
    .transformLatest { isEnabled ->
        val bannerProxyFlow = if (isEnabled) {
            // Only the first CONNECTED state is waited for; a later disconnect does not cancel or
            // replace the banner.
            networkState
                .filter { networkState -> networkState == NetworkState.CONNECTED }
                .take(1)
                .flatMapLatest { suppliers }
                .mapNotNull { suppliers -> suppliers[AdManager.AdSupplier.GoogleAdManager] }
                .flowOn(Dispatchers.Default)
                .mapLatest { supplier -> nativeBannerSupplierWrapper(supplier, type, parameters, requestId) }
        } else {
            // When disabled, null is emitted, and the reduce step then destroys the banner that
            // was showing.
            flowOf(null)
        }
        emitAll(bannerProxyFlow)
    }
    .runningReduce { accumulator, value ->
        accumulator?.binder?.destroy()
        value
    }

// TODO Rewrite
private suspend fun InterstitialAdFetchContext.fetch(
    parameters: AdManager.RequestParameters,
): InterstitialAdSupplier.Wrapper<*>? {
    // Cleared references are skipped. This suspends until some visible activity is still alive.
    suspend fun awaitVisibleActivity(): Activity = visibleActivities
        .mapNotNull { list -> list.firstNotNullOfOrNull { activity -> activity.get() } }
        .first()

    networkFlow.waitUntilConnected()
    val supplierConfiguration = adManagerContext.preferences.get().supplierConfiguration
    // The supplier map is read once. If the configured supplier is absent, there is no ad.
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
    val currentJob = job
    // While a job is running, the same instance is returned and the block is not run at all.
    return if (currentJob == null || currentJob.isCompleted) {
        // Work that an earlier block left in the side scope is cancelled before the new job
        // starts.
        sideScope.coroutineContext.cancelChildren()
        InterstitialAdJob(
            scope.launch(context) { block(this, sideScope) },
            sideScope,
        )
    } else {
        this
    }
}

internal suspend fun InterstitialAdRequestContext.request(
    parameters: AdManager.RequestParameters,
): InterstitialAdSupplier.Wrapper<*>? {
    fun checkIsTimeoutForUser(
        configuration: InterstitialAdConfiguration,
        timeElapsed: Duration,
    ): Boolean = lastShowedAdForSession != null && configuration.timeout > timeElapsed.minus(
        lastShowedAdForSession.durationSpentInSessionAtTimeOfShowed
    )

    // Applies only to the first session. For example, with a delay of 120s and 90s elapsed, the ad
    // is blocked.
    fun checkIsTimeoutForNewUser(
        numberOfSession: Long,
        configuration: InterstitialAdConfiguration,
        timeElapsed: Duration,
    ): Boolean = numberOfSession <= 1L
            && configuration.delayWithoutAdForNewUser > timeElapsed

    // Applies only from the second session on, so a session never gets both the new-user delay and
    // the session delay.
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
    // The chronometer pauses with the activity, so only visible time counts toward the delays.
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
        // The holder is touched only when every check passes; otherwise null is returned and the
        // holder keeps its parameters.
        interstitialAdHolder.changeRequestParameters(parameters)
        result = interstitialAdHolder.retrieveCurrentInterstitialAd()
    }
    return result
}

internal suspend fun saveSettings(
    adManagerContext: AdManagerContext,
    remoteConfiguration: SettingsResponse,
) {
    adManagerContext.preferences.update {
        // The remote settings replace both configurations. The supplier is always GoogleAdManager,
        // and banner and interstitial share the new-user delay.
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

internal fun AdManagerContext.synchronizeSettings(
    lifecycle: Flow<*>,
): Flow<Unit> = lifecycle
    .map { // TODO Subscribe optimally
        // Every lifecycle emission fetches and saves settings again. An exception from either call
        // ends the returned flow.
        val remoteSettings = remoteSettings()
        saveSettings(
            adManagerContext = this,
            remoteConfiguration = remoteSettings,
        )
    }

fun NativeBannerType.toNativeAdFormat(): AdEvent.AdFormat =
    when (this) {
        NativeBannerType.Large -> AdEvent.AdFormat.NativeBannerLarge
        NativeBannerType.Normal -> AdEvent.AdFormat.NativeBannerNormal
    }

internal fun CoroutineScope.visibleActivities(
    activityEvents: Flow<EventInfo>,
): StateFlow<List<WeakReference<Activity>>> = activityEvents
    .scan(LinkedHashMap<Class<out Activity>, WeakReference<Activity>>()) { map, value ->
        when (value.lifecycleEvent) {
            ActivityLifecycleEvent.Visible.Pause -> map.remove(value.activityType)
            ActivityLifecycleEvent.Visible.Resume -> map[value.activityType] =
                WeakReference(value.activity)
        }
        // The same map is mutated and re-emitted, so the state is exposed only as a copied list.
        map
    }
    .stateIn(
        scope = this,
        initialValue = emptyList(),
        transform = { _, map -> map.values.toList() },
    )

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

    // The enabled check comes before waiting, so a disabled request returns at once instead of
    // waiting for the network.
    if (!isEnabled) {
        return null
    }
    withContext(Dispatchers.Default) {
        networkState.waitUntilConnected()
    }
    val supplier = suppliers[AdManager.AdSupplier.GoogleAdManager]
        ?: return null
    val currentActivity = awaitVisibleActivity()
    return supplier.invoke(currentActivity, parameters)
}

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
            combine(
                flow = context.preferences
                    .observeBannerConfiguration()
                    .distinctUntilChanged()
                    .flatMapLatest { fetchConfiguration ->
                        bannerConfigurationFor(fetchConfiguration, fetchContext = this@fetch)
                    },
                flow2 = suppliers,
                transform = { configuration, suppliers ->
                    bannerSuppliersFor(
                        configuration = configuration,
                        suppliers = suppliers,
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
