/*
 * Collector used by LoadedOrFailedEventFlow to drop every event except load outcomes before they
 * reach the downstream collector.
 */
package ru.privitro.core.admanager.internal

import kotlinx.coroutines.flow.FlowCollector
import ru.privitro.core.admanager.AdWrapper

/** Passes on only load results: [AdWrapper.Event.Loaded] or [AdWrapper.Event.FailedToLoad]. */
@PublishedApi
internal class LoadedOrFailedEventCollector(
    private val downstream: FlowCollector<AdWrapper.Event>,
) : FlowCollector<AdWrapper.Event> {
    override suspend fun emit(value: AdWrapper.Event) {
        // Loaded is matched by equality and FailedToLoad by type, so any FailedToLoad passes
        // whatever it carries.
        if (value == AdWrapper.Event.Loaded || value is AdWrapper.Event.FailedToLoad) {
            downstream.emit(value)
        }
    }
}
