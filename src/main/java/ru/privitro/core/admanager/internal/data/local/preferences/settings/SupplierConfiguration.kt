/*
 * Holds the ad settings for each format as plain values that follow the Key hierarchy: banners
 * carry a supplier and a new-user delay, and interstitials also carry a session delay and a
 * timeout.
 */
package ru.privitro.core.admanager.internal.data.local.preferences.settings

import kotlin.time.Duration

import ru.privitro.core.admanager.AdManager

internal data class SupplierConfiguration(
    val banner: BannerAdConfiguration,
    val interstitial: InterstitialAdConfiguration
) {

    internal data class BannerAdConfiguration(
        val supplier: AdManager.AdSupplier,
        val delayWithoutAdForNewUser: Duration
    )

    internal data class InterstitialAdConfiguration(
        val supplier: AdManager.AdSupplier,
        val delayWithoutAdForNewUser: Duration,
        val delayWithoutAdForSession: Duration,
        val timeout: Duration
    )
}
