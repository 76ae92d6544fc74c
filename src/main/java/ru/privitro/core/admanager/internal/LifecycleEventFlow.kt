/*
 * Turns an EventInfo flow into a visible-event flow. Nothing runs until collect, which wraps the
 * downstream collector in LifecycleEventCollector and then collects upstream.
 */
package ru.privitro.core.admanager.internal

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

import ru.privitro.core.admanager.internal.common.android.app.ActivityLifecycleEvent

internal class LifecycleEventFlow(
    private val upstream: Flow<EventInfo>,
) : Flow<ActivityLifecycleEvent.Visible> {

    override suspend fun collect(
        collector: FlowCollector<ActivityLifecycleEvent.Visible>
    ) {
        upstream.collect(LifecycleEventCollector(collector))
    }
}
