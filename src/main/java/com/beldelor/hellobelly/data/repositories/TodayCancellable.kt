/*
 * Cancels a pending Realm async transaction when its Single ends or is disposed, unless already
 * cancelled.
 */
package com.beldelor.hellobelly.data.repositories

import io.reactivex.functions.Cancellable
import io.realm.RealmAsyncTask

class TodayCancellable(private val task: RealmAsyncTask) : Cancellable {

    override fun cancel() {

        if (!task.isCancelled) task.cancel()
    }
}
