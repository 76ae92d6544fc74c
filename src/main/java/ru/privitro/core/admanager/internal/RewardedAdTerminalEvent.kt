/*
 * Suspends until a rewarded ad wrapper reports its first terminal event (Closed, FailedToShow or
 * Disposed) and returns that event.
 */
package ru.privitro.core.admanager.internal

import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.first
import ru.privitro.core.admanager.AdWrapper
import ru.privitro.core.admanager.RewardedAdSupplier

internal class RewardedAdTerminalEvent(
    private val rewardedAd: RewardedAdSupplier.Wrapper<*>
) {
    /**
     * first() stops collecting once a match arrives. It throws NoSuchElementException if the event
     * stream ends without one.
     */
    suspend fun terminalEvent(): AdWrapper.Event {
        return rewardedAd.observeEvents()
            .filter {
                it is AdWrapper.Event.Closed ||
                    it is AdWrapper.Event.FailedToShow ||
                    it is AdWrapper.Event.Disposed
            }
            .first()
    }
}
