/*
 * Decides which rewarded ad events count: every event except a load failure or a close passes.
 */
package ru.privitro.core.admanager.internal

import ru.privitro.core.admanager.AdManager

internal class RewardedEventPredicate {

    suspend operator fun invoke(event: AdManager.AdEvent): Boolean {
        return event !is AdManager.AdEvent.AdFailedToLoad && event !is AdManager.AdEvent.AdClosed
    }
}
