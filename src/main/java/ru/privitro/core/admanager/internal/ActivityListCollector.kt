package ru.privitro.core.admanager.internal

import android.app.Activity
import java.lang.ref.WeakReference
import kotlinx.coroutines.flow.FlowCollector

internal class ActivityListCollector(
    private val collector: FlowCollector<Activity>
) : FlowCollector<List<WeakReference<Activity>>> {
    /**
     * Only the first live activity in list order is forwarded; any later live activities in the
     * same list are ignored.
     */
    override suspend fun emit(value: List<WeakReference<Activity>>) {
        // Activities that were already collected are skipped; nothing is emitted if none is alive
        val activities = value.mapNotNull { it.get() }
        activities.firstOrNull()?.let {
            collector.emit(it)
        }
    }
}
