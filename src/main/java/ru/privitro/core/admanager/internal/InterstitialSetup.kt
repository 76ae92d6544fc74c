/*
 * Binds a DefaultAdManager to one interstitial wrapper so that the manager's after-close session
 * setup runs as a single suspending call.
 */
package ru.privitro.core.admanager.internal

import ru.privitro.core.admanager.InterstitialAdSupplier

@PublishedApi
@Suppress("UNCHECKED_CAST")
internal class InterstitialSetup(
    private val manager: DefaultAdManager,
    private val interstitialAd: InterstitialAdSupplier.Wrapper<*>,
) {
    suspend operator fun invoke() {
        manager.setupLastShowedAdForSessionAfterClose(interstitialAd)
    }
}
