/*
 * Cold flow that narrows an upstream flow of any values to Closed events by collecting it through
 * ClosedEventCollector.
 */
package ru.privitro.core.admanager.internal

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

@PublishedApi
internal class ClosedEventFlow(
    private val upstream: Flow<Any>,
) : Flow<Any> {
    override suspend fun collect(collector: FlowCollector<Any>) {
        // Each collect starts a new upstream collection with its own filter.
        upstream.collect(ClosedEventCollector(collector))
    }
}
