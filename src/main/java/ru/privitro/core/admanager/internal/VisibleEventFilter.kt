/*
 * Passes on only ActivityLifecycleEvent.Visible values and drops every other value, including
 * null.
 */
package ru.privitro.core.admanager.internal

import kotlinx.coroutines.flow.FlowCollector
import ru.privitro.core.admanager.internal.common.android.app.ActivityLifecycleEvent

internal class VisibleEventFilter(
    private val collector: FlowCollector<Any?>
) : FlowCollector<Any?> {

    override suspend fun emit(value: Any?) {
        if (value is ActivityLifecycleEvent.Visible) {
            collector.emit(value = value)
        }
    }
}
