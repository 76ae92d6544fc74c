/*
 * Narrows an upstream visible-event flow to its Resume events. Each collect call builds a new
 * VisibleResumeCollector and collects upstream again.
 */
package ru.privitro.core.admanager.internal

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

import ru.privitro.core.admanager.internal.common.android.app.ActivityLifecycleEvent

internal class VisibleResumeFlow(
    private val upstream: Flow<ActivityLifecycleEvent.Visible>,
) : Flow<ActivityLifecycleEvent.Visible> {

    override suspend fun collect(
        collector: FlowCollector<ActivityLifecycleEvent.Visible>
    ) {
        upstream.collect(VisibleResumeCollector(collector))
    }
}
