package ru.privitro.external.admanager

import android.app.Activity
import android.app.Application
import java.net.URL
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.map
import okhttp3.OkHttpClient
import ru.privitro.core.admanager.suppliers.GoogleAdSupplier

/**
 * Builds the targeting map sent with banner, interstitial, native and rewarded requests. For
 * example, SECOND trimester, week 20 and debugging off give trimester "2", pweek "20", dev
 * "false", plus app_version as given.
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

fun Application.createAdManager(
        enabled: Boolean,
        activityClasses: Set<Class<out Activity>>
): AdManager {
    // Each call creates its own OkHttpClient, so calling this twice gives two separate clients.
    val configuration = ru.privitro.core.admanager.AdManager.Configuration(
            httpConfig = ru.privitro.core.admanager.AdManager.Configuration.HttpConfiguration(
                    url = URL("https://api.sample-app.example/api/v3.1/"),
                    callFactory = OkHttpClient()
            )
    )
    // The core manager must exist before any supplier can be registered on it below.
    val adManager = ru.privitro.core.admanager.createAdManager(configuration, activityClasses, this, enabled)
    // A single supplier instance is shared by every AdSupplier value and every ad format.
    val googleAdManagerSupplier = createGoogleAdManagerSupplier(this, activityClasses)
    // Every supplier is served by the Google Ad Manager supplier for all ad formats
    ru.privitro.core.admanager.AdManager.AdSupplier.values()
            .map {
                Pair(it, googleAdManagerSupplier)
            }
            .forEach { (supplier, googleAdSupplier) ->
                adManager.registerBanner(googleAdSupplier, supplier, { params: AdManager.RequestParameters -> convert(supplier, params) })
                // Tag banner targeting ignores the request and always sends the same fixed pair of
                // keys.
                adManager.registerTagBanner(googleAdSupplier, supplier, { _: TagBannerRequestParameters -> tagBannerParams() })
                adManager.registerInterstitial(googleAdSupplier, supplier, { params: AdManager.RequestParameters -> convert(supplier, params) })
                adManager.registerNativeBanner(googleAdSupplier, supplier, { params: AdManager.RequestParameters -> convert(supplier, params) })
                adManager.registerRewardedVideo(googleAdSupplier, supplier, { params: AdManager.RequestParameters -> convert(supplier, params) })
            }

    // Callers only see the external interface. The core manager stays behind the adapter.
    return AdManagerAdapter(adManager)
}

private fun createGoogleAdManagerSupplier(
        application: Application,
        activityClasses: Set<Class<out Activity>>
): GoogleAdSupplier {
    val config = GoogleAdSupplier.Config(
            bannerId = "/YOUR_NETWORK_CODE/HB_Android/Banner",
            interstitialAdId = "/YOUR_NETWORK_CODE/HB_Android/Interstitial",
            tagBannerId = "/YOUR_TAG_NETWORK_CODE/TOTAL_TAS/Sample_Vendor",
            nativeBannerId = "/YOUR_NETWORK_CODE/HB_Android/Native",
            nativeBannerLargeId = "/YOUR_NETWORK_CODE/HB_Android/Native_large",
            rewardedVideoId = "/YOUR_NETWORK_CODE/HB_Android/Rewarded_video"
    )


    return GoogleAdSupplier(application, activityClasses, config)
}

private class AdManagerAdapter(private val delegate: ru.privitro.core.admanager.AdManager) : AdManager {

    override fun observeBannerAd(forParameters: AdManager.RequestParameters) =
            delegate.observeBannerAd(forParameters)

    /**
     * The external call takes no parameters, so the fixed marker object stands in for them.
     */
    override fun observeTagBannerAd() =
            delegate.observeTagBannerAd(TagBannerRequestParameters)

    override fun showInterstitialIfNeed(forParameters: AdManager.RequestParameters) =
            delegate.showInterstitialIfNeed(forParameters)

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
     * Reads and writes go straight to the core manager's property. No state is kept here.
     */
    override var isEnabled by delegate::isEnabled

    /**
     * Converts each core event to the matching external event. The when is an expression, so a new
     * core event subtype will not compile until it gets a branch here.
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

private fun tagBannerParams() = mapOf(
        "tmClnt" to "Sample_Vendor",
        "tmDmn" to "SampleApp"
)

/**
 * Every external native type must map to a core type, because the when is an expression.
 */
private fun AdManager.NativeBannerType.toCore() = when (this) {
    AdManager.NativeBannerType.Large -> ru.privitro.core.admanager.AdManager.NativeBannerType.Large
    AdManager.NativeBannerType.Normal -> ru.privitro.core.admanager.AdManager.NativeBannerType.Normal
}

/**
 * GoogleAdManager is the only mapping. A new core supplier constant will not compile until it is
 * mapped here.
 */
private fun ru.privitro.core.admanager.AdManager.AdSupplier.toExt() = when (this) {
    ru.privitro.core.admanager.AdManager.AdSupplier.GoogleAdManager -> AdManager.AdSupplier.GoogleAdManager
}

private fun ru.privitro.core.admanager.AdManager.AdEvent.AdFormat.toExt() = when (this) {
    ru.privitro.core.admanager.AdManager.AdEvent.AdFormat.Banner -> AdManager.AdEvent.AdFormat.Banner
    ru.privitro.core.admanager.AdManager.AdEvent.AdFormat.Interstitial -> AdManager.AdEvent.AdFormat.Interstitial
    ru.privitro.core.admanager.AdManager.AdEvent.AdFormat.RWV -> AdManager.AdEvent.AdFormat.RWV
    ru.privitro.core.admanager.AdManager.AdEvent.AdFormat.NativeBannerLarge -> AdManager.AdEvent.AdFormat.NativeBannerLarge
    ru.privitro.core.admanager.AdManager.AdEvent.AdFormat.NativeBannerNormal -> AdManager.AdEvent.AdFormat.NativeBannerNormal
}
