package ru.privitro.core.admanager.internal

import kotlinx.coroutines.flow.first
import ru.privitro.core.admanager.AdWrapper
import ru.privitro.core.admanager.InterstitialAdSupplier

/**
 * first() stops collecting after the first match and throws NoSuchElementException if events end
 * without one.
 */
@PublishedApi
internal class InterstitialEventAwaiter(
    private val interstitialAd: InterstitialAdSupplier.Wrapper<*>,
) {
    // Suspends until the interstitial has either loaded or failed to load.
    suspend operator fun invoke(): AdWrapper.Event = interstitialAd
        .observeEvents()
        .let(::LoadedOrFailedEventFlow)
        .first()
}
