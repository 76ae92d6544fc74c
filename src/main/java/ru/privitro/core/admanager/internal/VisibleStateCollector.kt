/*
 * Maps each list from upstream to one visibility event, so every upstream list produces exactly
 * one emission.
 */
package ru.privitro.core.admanager.internal

import kotlinx.coroutines.flow.FlowCollector

import ru.privitro.core.admanager.internal.common.android.app.ActivityLifecycleEvent

internal class VisibleStateCollector(
    private val collector: FlowCollector<ActivityLifecycleEvent.Visible>,
) : FlowCollector<List<*>> {

    override suspend fun emit(value: List<*>) {
        collector.emit(
            if (value.isEmpty()) {
                ActivityLifecycleEvent.Visible.Pause
            } else {
                ActivityLifecycleEvent.Visible.Resume
            }
        )
    }
}
