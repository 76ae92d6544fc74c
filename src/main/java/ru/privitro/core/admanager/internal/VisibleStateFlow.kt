/*
 * Derives visible events from a flow of lists through VisibleStateCollector. Two empty lists in a
 * row give two Pause events.
 */
package ru.privitro.core.admanager.internal

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

import ru.privitro.core.admanager.internal.common.android.app.ActivityLifecycleEvent

internal class VisibleStateFlow(
    private val upstream: Flow<List<*>>,
) : Flow<ActivityLifecycleEvent.Visible> {

    override suspend fun collect(
        collector: FlowCollector<ActivityLifecycleEvent.Visible>
    ) {
        upstream.collect(VisibleStateCollector(collector))
    }
}
