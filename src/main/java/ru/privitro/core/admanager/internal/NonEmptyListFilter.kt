/*
 * Forwards non-empty lists of weak Activity references and silently drops empty ones.
 */
package ru.privitro.core.admanager.internal

import android.app.Activity
import java.lang.ref.WeakReference
import kotlinx.coroutines.flow.FlowCollector

internal class NonEmptyListFilter(
    private val collector: FlowCollector<List<WeakReference<Activity>>>
) : FlowCollector<Any?>  {

    override suspend fun emit(value: Any?) {
        // A value that is not a List throws ClassCastException here.
        val list = value as List<WeakReference<Activity>>

        if (list.isNotEmpty()) {
            collector.emit(value = list)
        }
    }
}
