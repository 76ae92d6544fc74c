/*
 * Delivers only non-empty lists of weak Activity references by routing upstream through
 * NonEmptyListFilter.
 */
package ru.privitro.core.admanager.internal

import android.app.Activity
import java.lang.ref.WeakReference
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class NonEmptyActivityListFlow(
    private val upstream: Flow<List<WeakReference<Activity>>>
) : Flow<List<WeakReference<Activity>>> {

    /**
     * Cleared references inside a list are kept.
     */
    override suspend fun collect(collector: FlowCollector<List<WeakReference<Activity>>>) =
        upstream.collect(
            collector = NonEmptyListFilter(
                collector = collector
            )
        )
}
