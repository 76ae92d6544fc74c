/*
 * Lets disposal of an RxJava Single cancel a pending Realm async transaction, skipping tasks
 * already cancelled.
 */
package com.beldelor.hellobelly.data.repositories

import io.reactivex.functions.Cancellable
import io.realm.RealmAsyncTask

class HospitalBagUpdateCancellable(private val task: RealmAsyncTask): Cancellable {
    override fun cancel() {
        if (!task.isCancelled) {
            task.cancel()
        }
    }
}
