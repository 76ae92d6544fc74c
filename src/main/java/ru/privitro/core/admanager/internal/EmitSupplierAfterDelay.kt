/*
 * Emits a banner configuration's supplier once whatever is left of the new-user ad-free period has
 * passed.
 */
package ru.privitro.core.admanager.internal

import kotlin.time.Duration

import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.FlowCollector

import ru.privitro.core.admanager.AdManager
import ru.privitro.core.admanager.internal.data.local.preferences.settings.SupplierConfiguration

internal suspend fun FlowCollector<AdManager.AdSupplier>.emitSupplierAfterDelay(
    configuration: SupplierConfiguration.BannerAdConfiguration,
    durationSpentInSession: Duration
) {
    // For example, a 10 minute period with 4 minutes spent waits 6 minutes; a zero or negative
    // remainder does not wait.
    delay(configuration.delayWithoutAdForNewUser - durationSpentInSession)
    emit(configuration.supplier)
}
