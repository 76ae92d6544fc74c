/*
 * From each list of weak references, forwards the first activity that is still alive; an empty
 * list, or one whose references have all been cleared, emits nothing.
 */
package ru.privitro.core.admanager.internal

import android.app.Activity

import java.lang.ref.WeakReference

import kotlinx.coroutines.flow.FlowCollector

class VisibleActivityCollector(private val collector: FlowCollector<Activity>) :
    FlowCollector<List<WeakReference<Activity>>> {
    override suspend fun emit(value: List<WeakReference<Activity>>) {
        val activity = value
            .mapNotNull { it.get() }
            .firstOrNull()
        if (activity != null) {
            collector.emit(activity)
        }
    }
}
