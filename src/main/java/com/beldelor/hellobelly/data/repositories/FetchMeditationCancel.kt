/*
 * Stops the held Realm async task on Rx disposal, unless it is already cancelled.
 */
package com.beldelor.hellobelly.data.repositories

import io.reactivex.functions.Cancellable
import io.realm.RealmAsyncTask

class FetchMeditationCancel(private val task: RealmAsyncTask) : Cancellable {
    override fun cancel() {
        if (!task.isCancelled) {
            task.cancel()
        }
    }
}
