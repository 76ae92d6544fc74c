/*
 * Forwards only the lifecycleEvent of each EventInfo to the wrapped collector, so EventInfo
 * producers can feed visible-event consumers.
 */
package ru.privitro.core.admanager.internal

import kotlinx.coroutines.flow.FlowCollector

import ru.privitro.core.admanager.internal.common.android.app.ActivityLifecycleEvent

internal class LifecycleEventCollector(
    private val collector: FlowCollector<ActivityLifecycleEvent.Visible>,
) : FlowCollector<EventInfo> {

    override suspend fun emit(value: EventInfo) {
        collector.emit(value.lifecycleEvent)
    }
}
