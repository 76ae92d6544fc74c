/*
 * Wraps a rewarded-ad event flow so that only terminal events reach the collector: Closed,
 * FailedToShow and Disposed.
 */
package ru.privitro.core.admanager.internal

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import ru.privitro.core.admanager.AdWrapper

internal class RewardedAdEventFilter(
    private val upstream: Flow<AdWrapper.Event>
) : Flow<AdWrapper.Event> {
    override suspend fun collect(collector: FlowCollector<AdWrapper.Event>) {
        // A new FilterCollector is made for each collect call, so nothing carries over between
        // collections.
        upstream.collect(FilterCollector(collector))
    }

    class FilterCollector(
        private val downstream: FlowCollector<AdWrapper.Event>
    ) : FlowCollector<AdWrapper.Event> {
        override suspend fun emit(value: AdWrapper.Event) {
            // Other events are dropped without ending the flow. Downstream sees every terminal
            // event that upstream sends, not just the first one.
            when (value) {
                is AdWrapper.Event.Closed,
                is AdWrapper.Event.FailedToShow,
                is AdWrapper.Event.Disposed -> downstream.emit(value)
                else -> Unit
            }
        }
    }
}
