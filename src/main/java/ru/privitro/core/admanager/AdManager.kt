/*
 * Declares the contract for a component that serves banner, tag banner, native banner,
 * interstitial and rewarded ads and reports what happens to them as events. Callers register a
 * supplier for each ad format and AdSupplier, along with a transform from one concrete
 * RequestParameters class to that supplier's input. The request methods then take a
 * RequestParameters value. Enablement is exposed both as a mutable property and as a StateFlow,
 * and observeEvents streams loads, failures, shows, presses and closes.
 */
package ru.privitro.core.admanager

import java.net.URL
import kotlin.reflect.KClass
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.StateFlow
import okhttp3.OkHttpClient

interface AdManager {

    /**
     * Holds the HTTP settings an implementation works with: the base URL and the OkHttp client.
     */
    data class Configuration(
        val http: HttpConfiguration,
    ) {
        data class HttpConfiguration(
            val baseUrl: URL,
            val client: OkHttpClient,
        )
    }

    /**
     * Marker type with no members: callers define their own parameter classes implementing it and
     * map them to supplier inputs through the transform given at registration.
     */
    interface RequestParameters

    var isEnabled: Boolean
    /**
     * A StateFlow always holds a current value, so a new collector gets the latest enablement
     * state at once.
     */
    val isEnabledFlow: StateFlow<Boolean>
    fun enableInterstitialPrefetchForParams(parameters: RequestParameters)

    // region OnRequest Methods START
    fun observeBannerAd(parameters: RequestParameters): Flow<BannerAdSupplier.Wrapper<*>?>
    fun observeTagBannerAd(parameters: RequestParameters): Flow<TagBannerAdSupplier.Wrapper<*>?>
    /**
     * Unlike the other request methods, this one also takes the native banner size and a placement
     * id, and the Flow's element type is nullable, so collectors must handle null emissions.
     */
    fun getNativeBannerAdBinder(
        parameters: RequestParameters,
        nativeBannerType: NativeBannerType,
        placementId: String
    ): Flow<NativeBannerSupplier.Wrapper<*>?>

    fun showInterstitialIfNeed(parameters: RequestParameters)
    /**
     * This suspends instead of returning a Flow, so the caller gets one nullable wrapper when the
     * call completes.
     */
    suspend fun getRewardedAdShower(parameters: RequestParameters): RewardedAdSupplier.Wrapper<*>?
    // endregion OnRequest Methods END


    // region Manager Methods START
    /**
     * Register Bunch of Banner Ads
     */
    fun<
            Supplier: BannerAdSupplier<Input, *>,
            Parameters: RequestParameters,
            Input
    > registerBanner(
        supplier: Supplier,
        adsSupplier: AdSupplier,
        transform: (parameters: Parameters) -> Input,
        parametersClass: KClass<Parameters>
    )

    /**
     * Register Bunch of TagBanner Ads
     */
    fun<
            Supplier: TagBannerAdSupplier<Input, *>,
            Parameters: RequestParameters,
            Input
    > registerTagBanner(
        supplier: Supplier,
        adsSupplier: AdSupplier,
        transform: (parameters: Parameters) -> Input,
        parametersClass: KClass<Parameters>
    )

    /**
     * Register Bunch of Interstitial Ads
     */
    fun<
            Supplier: InterstitialAdSupplier<Input, *>,
            Parameters: RequestParameters,
            Input
    > registerInterstitial(
        supplier: Supplier,
        adsSupplier: AdSupplier,
        transform: (parameters: Parameters) -> Input,
        parametersClass: KClass<Parameters>
    )

    /**
     * Register Bunch of NativeBanner Ads
     */
    fun<
            Supplier: NativeBannerSupplier<Input, *>,
            Parameters: RequestParameters,
            Input
    > registerNativeBanner(
        supplier: Supplier,
        adsSupplier: AdSupplier,
        transform: (parameters: Parameters) -> Input,
        parametersClass: KClass<Parameters>
    )

    /**
     * Register Bunch of RewardedVideo Ads
     */
    fun<
            Supplier: RewardedAdSupplier<Input, *>,
            Parameters: RequestParameters,
            Input
    > registerRewardedVideo(
        supplier: Supplier,
        adsSupplier: AdSupplier,
        transform: (parameters: Parameters) -> Input,
        parametersClass: KClass<Parameters>
    )
    /**
     * Unregistering takes only the AdSupplier, with no parameter class or transform.
     */
    fun unregisterInterstitial(adsSupplier: AdSupplier)
    fun unregisterNativeBanner(adsSupplier: AdSupplier)
    fun unregisterRewardedVideo(adsSupplier: AdSupplier)
    fun unregisterBanner(adsSupplier: AdSupplier)
    // endregion Manager Methods END


    // region Class Models START
    enum class AdSupplier {
        GoogleAdManager,
        ;
    }
    enum class NativeBannerType {
        Large,
        Normal,
        ;
    }
    /**
     * Every event carries the supplier and format. AdLoaded, AdShowed and AdPressed each declare
     * their own nested Mediation type, so these are three distinct classes even though each holds
     * only a name.
     */
    sealed class AdEvent {
        enum class AdFormat {
            Banner,
            Interstitial,
            NativeBannerNormal,
            NativeBannerLarge,
            RWV,
            ;
        }

        data class AdLoaded(
            val supplier: AdSupplier,
            val format: AdFormat,
            val mediation: Mediation?,
            val loadingTimeInSeconds: Int,
        ): AdEvent() {
            data class Mediation(
                val name: String
            )
        }

        /**
         * A failure carries a numeric error code and a text description in place of mediation
         * info.
         */
        data class AdFailedToLoad(
            val supplier: AdSupplier,
            val format: AdFormat,
            val errorCode: Int,
            val description: String,
        ): AdEvent()

        data class AdShowed(
            val supplier: AdSupplier,
            val format: AdFormat,
            val mediation: Mediation?,
        ): AdEvent() {
            data class Mediation(
                val name: String
            )
        }

        data class AdPressed(
            val supplier: AdSupplier,
            val format: AdFormat,
            val mediation: Mediation?,
        ): AdEvent() {
            data class Mediation(
                val name: String
            )
        }

        /**
         * A close event has no mediation field, unlike the shown and pressed events.
         */
        data class AdClosed(
            val supplier: AdSupplier,
            val format: AdFormat,
        ): AdEvent()
    }
    // endregion Class Models END

    fun observeEvents(): Flow<AdEvent>
}
