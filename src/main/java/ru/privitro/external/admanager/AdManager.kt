package ru.privitro.external.admanager

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.StateFlow

import ru.privitro.core.admanager.BannerAdSupplier
import ru.privitro.core.admanager.NativeBannerSupplier
import ru.privitro.core.admanager.RewardedAdSupplier
import ru.privitro.core.admanager.TagBannerAdSupplier

interface AdManager {
    val isEnabledFlow: StateFlow<Boolean>

    /**
     * Emissions may be null, unlike the native banner flow below, so collectors must handle null.
     */
    fun observeBannerAd(parameters: RequestParameters): Flow<BannerAdSupplier.Wrapper<*>?>
    fun observeTagBannerAd(): Flow<TagBannerAdSupplier.Wrapper<*>?>

    suspend fun getRewardedAdShower(parameters: RequestParameters): RewardedAdSupplier.Wrapper<*>
    fun showInterstitialIfNeed(parameters: RequestParameters): Unit

    fun getNativeBannerAdBinder(
        parameters: RequestParameters,
        bannerType: NativeBannerType,
        adUnit: String
    ): Flow<NativeBannerSupplier.Wrapper<*>>

    fun observeEvents(): Flow<AdEvent>

    val isEnabled: Boolean
    fun setEnabled(value: Boolean): Unit

    /**
     * Data class, so two requests with equal trimester, week, debug flag and version compare
     * equal.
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
     * Sealed, so a when over AdEvent is exhaustive and adding a subtype requires updating every
     * such when.
     */
    sealed class AdEvent {
        data class AdShowed(
            val supplier: AdSupplier,
            val format: AdFormat,
            val mediation: Mediation?,
        ) : AdEvent() {
            /**
             * Each event type declares its own Mediation class, so AdShowed.Mediation,
             * AdPressed.Mediation and AdLoaded.Mediation are distinct types.
             */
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

        /**
         * Loading time is an Int in whole seconds.
         */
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

    enum class NativeBannerType {
        Large,
        Normal
    }
}
