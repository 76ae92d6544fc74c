/*
 * Aborts the pending by-parent Realm write when its Single is disposed, unless it is already
 * cancelled.
 */
package com.beldelor.hellobelly.data.repositories

import io.reactivex.functions.Cancellable
import io.realm.RealmAsyncTask

internal class EatOrNotByParentCancel(private val task: RealmAsyncTask) : Cancellable {
    override fun cancel() {
        if (!task.isCancelled) task.cancel()
    }
}
