/*
 * Pipes one interstitial wrapper's events, tagged with the Interstitial ad format, into the event
 * stream held by DefaultAdManager.
 */
package ru.privitro.core.admanager.internal

import kotlinx.coroutines.flow.emitAll
import ru.privitro.core.admanager.AdManager
import ru.privitro.core.admanager.InterstitialAdSupplier
import ru.privitro.kommon.coroutines.flow.flow

@PublishedApi
@Suppress("UNCHECKED_CAST")
internal class InterstitialEventsRelay(
    private val manager: DefaultAdManager,
    private val interstitialAd: InterstitialAdSupplier.Wrapper<*>,
) {
    // Forwards the interstitial's events into the manager's event stream.
    suspend operator fun invoke() {
        // emitAll suspends until the tagged flow completes and rethrows any upstream failure, so
        // the caller stays suspended as long as that flow runs.
        manager._events.emitAll(
            interstitialAd.flow
                .event(AdManager.AdEvent.AdFormat.Interstitial)
        )
    }
}
