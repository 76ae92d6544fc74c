/*
 * On each upstream value, refetches remote settings if none were ever recorded as updated or at
 * least UPDATE_INTERVAL days have passed, then emits Unit downstream. The stored date is rewritten
 * only after a successful fetch and save, so a failed fetch is tried again on the next value.
 */
package ru.privitro.core.admanager.internal

import kotlinx.coroutines.flow.FlowCollector

import ru.privitro.core.admanager.internal.data.AdManagerContext
import ru.privitro.core.admanager.internal.data.local.preferences.settings.changeDateWhenSettingsWereLastUpdated
import ru.privitro.core.admanager.internal.data.local.preferences.settings.getDateWhenSettingsWereLastUpdated
import ru.privitro.kommon.monads.Either
import ru.privitro.kommon.utils.currentTime
import ru.privitro.kommon.utils.daysBetweenMod
import ru.privitro.kommon.utils.setZeroDayTime

internal class SettingsSyncCollector(
    private val collector: FlowCollector<Unit>,
    private val context: AdManagerContext,
) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        val lastUpdate = context.preferences.getDateWhenSettingsWereLastUpdated()
        if (
            lastUpdate == null ||
            lastUpdate.daysBetweenMod(currentTime()) >= UPDATE_INTERVAL
        ) {
            // A failed fetch leaves the stored settings and update date untouched
            when (val result = context.settingsApiService.fetch()) {
                is Either.Left -> Unit
                is Either.Right -> {
                    saveSettings(context, result.value)
                    // The date is truncated with setZeroDayTime before it is stored, so the next
                    // interval check counts from that truncated time.
                    context.preferences.changeDateWhenSettingsWereLastUpdated(currentTime().setZeroDayTime())
                }
            }
        }
        // This runs whether or not a fetch happened or succeeded, so downstream goes on with
        // whatever settings are stored.
        collector.emit(Unit)
    }

    companion object {
        const val UPDATE_INTERVAL: Int = 1
    }
}
