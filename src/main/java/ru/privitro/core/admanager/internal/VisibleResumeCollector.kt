/*
 * Wraps a collector so that it receives only Resume events.
 */
package ru.privitro.core.admanager.internal

import kotlinx.coroutines.flow.FlowCollector

import ru.privitro.core.admanager.internal.common.android.app.ActivityLifecycleEvent

internal class VisibleResumeCollector(
    private val collector: FlowCollector<ActivityLifecycleEvent.Visible>,
) : FlowCollector<ActivityLifecycleEvent.Visible> {

    override suspend fun emit(value: ActivityLifecycleEvent.Visible) {
        // Every other value is dropped without emitting, so the wrapped collector never sees
        // Pause.
        if (value == ActivityLifecycleEvent.Visible.Resume) {
            collector.emit(value)
        }
    }
}
