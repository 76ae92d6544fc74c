/*
 * Public facade over the core ad manager. It declares an external AdManager interface with its own
 * parameter, event and enum types, plus a factory that builds the core manager, registers one
 * Google Ad Manager supplier for every core supplier value and every ad format, and wraps the
 * result in an adapter. Request parameters become string targeting maps through convert, while tag
 * banners always get a fixed map. The adapter forwards calls to the core manager, mapping native
 * banner types inward and events outward, so callers never handle core types.
 */
package ru.privitro.external.admanager

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.StateFlow

import ru.privitro.core.admanager.BannerAdSupplier
import ru.privitro.core.admanager.NativeBannerSupplier
import ru.privitro.core.admanager.RewardedAdSupplier
import ru.privitro.core.admanager.TagBannerAdSupplier
import android.app.Activity
import android.app.Application
import java.net.URL
import kotlinx.coroutines.flow.map
import okhttp3.OkHttpClient
import ru.privitro.core.admanager.createAdManager
import ru.privitro.core.admanager.suppliers.GoogleAdSupplier

interface AdManager {
    val isEnabledFlow: StateFlow<Boolean>

    fun observeBannerAd(parameters: RequestParameters): Flow<BannerAdSupplier.Wrapper<*>?>
    /**
     * Takes no parameters; the adapter always passes the fixed TagBannerRequestParameters object
     * to the core manager.
     */
    fun observeTagBannerAd(): Flow<TagBannerAdSupplier.Wrapper<*>?>

    suspend fun getRewardedAdShower(parameters: RequestParameters): RewardedAdSupplier.Wrapper<*>?
    fun showInterstitialIfNeed(parameters: RequestParameters): Unit

    /**
     * The adapter forwards adUnit unchanged as the core manager's requestId argument.
     */
    fun getNativeBannerAdBinder(
        parameters: RequestParameters,
        bannerType: NativeBannerType,
        adUnit: String
    ): Flow<NativeBannerSupplier.Wrapper<*>?>

    fun observeEvents(): Flow<AdEvent>

    /**
     * Read-only here; changes go through setEnabled, which writes the core manager's isEnabled.
     */
    val isEnabled: Boolean
    fun setEnabled(value: Boolean): Unit

    /**
     * Also implements the core RequestParameters type, so the adapter can hand it to core calls
     * directly, and convert turns it into targeting.
     */
    data class RequestParameters(
        val trimester: Trimester,
        val pregnancyWeek: Int,
        val isDebugging: Boolean,
        val appVersion: String
    ) : ru.privitro.core.admanager.AdManager.RequestParameters {
        enum class Trimester { FIRST, SECOND, THIRD }
    }

    enum class AdSupplier {
        GoogleAdManager
    }

    /**
     * Mirrors the core event types one to one. Each variant with mediation has its own Mediation
     * class, built by the adapter from the core mediation name.
     */
    sealed class AdEvent {
        data class AdShowed(
            val supplier: AdSupplier,
            val format: AdFormat,
            val mediation: Mediation?,
        ) : AdEvent() {
            data class Mediation(
                val name: String
            )
        }

        data class AdPressed(
            val supplier: AdSupplier,
            val format: AdFormat,
            val mediation: Mediation?
        ) : AdEvent() {
            data class Mediation(
                val name: String
            )
        }

        data class AdFailedToLoad(
            val supplier: AdSupplier,
            val format: AdFormat,
            val errorCode: Int,
            val description: String
        ) : AdEvent()

        data class AdClosed(
            val supplier: AdSupplier,
            val format: AdFormat
        ) : AdEvent()

        enum class AdFormat {
            Banner,
            Interstitial,
            NativeBannerLarge,
            NativeBannerNormal,
            RWV
        }

        data class AdLoaded(
            val supplier: AdSupplier,
            val format: AdFormat,
            val mediation: Mediation?,
            val loadingTimeInSeconds: Int,
        ) : AdEvent() {
            data class Mediation(
                val name: String
            )
        }
    }

    /**
     * Mapped to the core type by toCore before any native banner request.
     */
    enum class NativeBannerType {
        Large,
        Normal
    }
}

/**
 * Builds targeting from the request parameters. For example, SECOND, week 20, debugging false and
 * app version "5.0" give trimester "2", pweek "20", dev "false" and app_version "5.0". The when is
 * exhaustive, so a new Trimester value needs a branch here.
 */
private fun convert(supplier: ru.privitro.core.admanager.AdManager.AdSupplier, parameters: AdManager.RequestParameters): Map<String, String> {
    val trimesterNumber = when (parameters.trimester) {
        AdManager.RequestParameters.Trimester.FIRST -> "1"
        AdManager.RequestParameters.Trimester.SECOND -> "2"
        AdManager.RequestParameters.Trimester.THIRD -> "3"
    }
    return mapOf(
            "trimester" to trimesterNumber,
            "pweek" to "${parameters.pregnancyWeek}",
            "dev" to "${parameters.isDebugging}",
            "app_version" to parameters.appVersion
    )
}

/**
 * The base URL comes from the admanager.settings.url system property when it is set, otherwise
 * from the built-in default. A malformed value makes URL throw and aborts creation.
 */
fun Application.createAdManager(
        enabled: Boolean,
        activityClasses: Set<Class<out Activity>>
): AdManager {
    val configuration = ru.privitro.core.admanager.AdManager.Configuration(
            http = ru.privitro.core.admanager.AdManager.Configuration.HttpConfiguration(
                    baseUrl = URL(System.getProperty("admanager.settings.url", "https://api.sample-app.example/api/v3.1/")),
                    client = OkHttpClient()
            )
    )
    val adManager = configuration.createAdManager(activityClasses, this, enabled)
    // A single supplier instance is shared by every registration below.
    val googleAdManagerSupplier = createGoogleAdManagerSupplier(this, activityClasses)
    // Every supplier is served by the Google Ad Manager supplier for all ad formats
    ru.privitro.core.admanager.AdManager.AdSupplier.values()
            .map {
                // Every core supplier value is paired with the same Google supplier, and all five
                // formats are registered for each value.
                Pair(it, googleAdManagerSupplier)
            }
            .forEach { (supplier, googleAdSupplier) ->
                adManager.registerBanner(googleAdSupplier, supplier, { params: AdManager.RequestParameters -> convert(supplier, params) }, AdManager.RequestParameters::class)
                // Tag banner requests ignore their parameters and always get the fixed
                // tagBannerParams map.
                adManager.registerTagBanner(googleAdSupplier, supplier, { _: TagBannerRequestParameters -> tagBannerParams() }, TagBannerRequestParameters::class)
                adManager.registerInterstitial(googleAdSupplier, supplier, { params: AdManager.RequestParameters -> convert(supplier, params) }, AdManager.RequestParameters::class)
                adManager.registerNativeBanner(googleAdSupplier, supplier, { params: AdManager.RequestParameters -> convert(supplier, params) }, AdManager.RequestParameters::class)
                adManager.registerRewardedVideo(googleAdSupplier, supplier, { params: AdManager.RequestParameters -> convert(supplier, params) }, AdManager.RequestParameters::class)
            }

    // Callers receive only the adapter, so core types stay hidden behind the external interface.
    return AdManagerAdapter(adManager)
}

/**
 * Gives each format its own ad unit path: banner, interstitial, tag banner, normal native, large
 * native and rewarded.
 */
private fun createGoogleAdManagerSupplier(
        application: Application,
        activityClasses: Set<Class<out Activity>>
): GoogleAdSupplier {
    val config = GoogleAdSupplier.Config(
            bannerUnitId = "/YOUR_NETWORK_CODE/HB_Android/Banner",
            interstitialUnitId = "/YOUR_NETWORK_CODE/HB_Android/Interstitial",
            tagBannerUnitId = "/YOUR_TAG_NETWORK_CODE/TOTAL_TAS/Sample_Vendor",
            nativeUnitId = "/YOUR_NETWORK_CODE/HB_Android/Native",
            largeNativeUnitId = "/YOUR_NETWORK_CODE/HB_Android/Native_large",
            rewardedUnitId = "/YOUR_NETWORK_CODE/HB_Android/Rewarded_video"
    )


    return GoogleAdSupplier(application, activityClasses, config)
}

/**
 * Forwards to the core manager, converting native banner types inward and events outward. Other
 * parameters pass through unchanged because the external RequestParameters also implements the
 * core type.
 */
private class AdManagerAdapter(private val delegate: ru.privitro.core.admanager.AdManager) : AdManager {

    override fun observeBannerAd(forParameters: AdManager.RequestParameters) =
            delegate.observeBannerAd(forParameters)

    override fun observeTagBannerAd() =
            delegate.observeTagBannerAd(TagBannerRequestParameters)

    override fun showInterstitialIfNeed(forParameters: AdManager.RequestParameters) =
            delegate.showInterstitialIfNeed(forParameters)

    /**
     * Only the banner type needs conversion; requestId is passed through as given.
     */
    override fun getNativeBannerAdBinder(
            forParameters: AdManager.RequestParameters,
            type: AdManager.NativeBannerType,
            requestId: String
    ) = delegate.getNativeBannerAdBinder(forParameters, type.toCore(), requestId)

    override suspend fun getRewardedAdShower(forParameters: AdManager.RequestParameters) =
            delegate.getRewardedAdShower(forParameters)

    override val isEnabledFlow: StateFlow<Boolean>
        get() = delegate.isEnabledFlow

    /**
     * The bound property reference reads the delegate's current value on every access, so the
     * value never goes stale.
     */
    override val isEnabled by delegate::isEnabled

    override fun setEnabled(value: Boolean) {
        delegate.isEnabled = value
    }

    /**
     * Each core event is mapped to its external counterpart. Mediation is carried across by name,
     * and a null mediation stays null. The when is an exhaustive expression, so a new core event
     * type must be added here before this compiles.
     */
    override fun observeEvents() = delegate.observeEvents().map {
        when (it) {
            is ru.privitro.core.admanager.AdManager.AdEvent.AdShowed -> AdManager.AdEvent.AdShowed(
                    supplier = it.supplier.toExt(),
                    format = it.format.toExt(),
                    mediation = it.mediation?.name?.let { AdManager.AdEvent.AdShowed.Mediation(it) }
            )
            is ru.privitro.core.admanager.AdManager.AdEvent.AdPressed -> AdManager.AdEvent.AdPressed(
                    supplier = it.supplier.toExt(),
                    format = it.format.toExt(),
                    mediation = it.mediation?.name?.let { AdManager.AdEvent.AdPressed.Mediation(it) }
            )
            is ru.privitro.core.admanager.AdManager.AdEvent.AdFailedToLoad -> AdManager.AdEvent.AdFailedToLoad(
                    supplier = it.supplier.toExt(),
                    format = it.format.toExt(),
                    errorCode = it.errorCode,
                    description = it.description
            )
            is ru.privitro.core.admanager.AdManager.AdEvent.AdClosed -> AdManager.AdEvent.AdClosed(
                    supplier = it.supplier.toExt(),
                    format = it.format.toExt()
            )
            is ru.privitro.core.admanager.AdManager.AdEvent.AdLoaded -> AdManager.AdEvent.AdLoaded(
                    supplier = it.supplier.toExt(),
                    format = it.format.toExt(),
                    mediation = it.mediation?.name?.let { AdManager.AdEvent.AdLoaded.Mediation(it) },
                    loadingTimeInSeconds = it.loadingTimeInSeconds
            )
        }
    }

}

/**
 * Fixed targeting map used for every tag banner request, whatever parameters the request carries.
 */
private fun tagBannerParams() = mapOf(
        "tmClnt" to "Sample_Vendor",
        "tmDmn" to "SampleApp"
)

/**
 * Exhaustive mapping; a new NativeBannerType value needs a branch here.
 */
private fun AdManager.NativeBannerType.toCore() = when (this) {
    AdManager.NativeBannerType.Large -> ru.privitro.core.admanager.AdManager.NativeBannerType.Large
    AdManager.NativeBannerType.Normal -> ru.privitro.core.admanager.AdManager.NativeBannerType.Normal
}

/**
 * The when is an exhaustive expression with one branch, so every core supplier value maps to
 * GoogleAdManager. A new core value needs a branch here.
 */
private fun ru.privitro.core.admanager.AdManager.AdSupplier.toExt() = when (this) {
    ru.privitro.core.admanager.AdManager.AdSupplier.GoogleAdManager -> AdManager.AdSupplier.GoogleAdManager
}

/**
 * Maps formats name for name; the order of branches has no effect.
 */
private fun ru.privitro.core.admanager.AdManager.AdEvent.AdFormat.toExt() = when (this) {
    ru.privitro.core.admanager.AdManager.AdEvent.AdFormat.Banner -> AdManager.AdEvent.AdFormat.Banner
    ru.privitro.core.admanager.AdManager.AdEvent.AdFormat.Interstitial -> AdManager.AdEvent.AdFormat.Interstitial
    ru.privitro.core.admanager.AdManager.AdEvent.AdFormat.RWV -> AdManager.AdEvent.AdFormat.RWV
    ru.privitro.core.admanager.AdManager.AdEvent.AdFormat.NativeBannerLarge -> AdManager.AdEvent.AdFormat.NativeBannerLarge
    ru.privitro.core.admanager.AdManager.AdEvent.AdFormat.NativeBannerNormal -> AdManager.AdEvent.AdFormat.NativeBannerNormal
}
