/*
 * Republishes each rewarded ad event unchanged into the manager's shared event flow, awaiting that
 * emit.
 */
package ru.privitro.core.admanager.internal

import ru.privitro.core.admanager.AdManager

internal class RewardedEventRecorder(
    private val manager: DefaultAdManager,
) {

    suspend operator fun invoke(event: AdManager.AdEvent) {
        manager._events.emit(event)
    }
}
