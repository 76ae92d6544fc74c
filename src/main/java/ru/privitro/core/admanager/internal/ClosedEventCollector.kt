/*
 * Filtering collector that forwards only Closed events to the wrapped collector; ClosedEventFlow
 * puts one around each upstream collection.
 */
package ru.privitro.core.admanager.internal

import kotlinx.coroutines.flow.FlowCollector
import ru.privitro.core.admanager.AdWrapper

/** Passes on only [AdWrapper.Event.Closed] values. */
@PublishedApi
internal class ClosedEventCollector(
    private val downstream: FlowCollector<Any>,
) : FlowCollector<Any> {
    override suspend fun emit(value: Any) {
        // The match is by type, so every other value is dropped without error.
        if (value is AdWrapper.Event.Closed) {
            downstream.emit(value)
        }
    }
}
