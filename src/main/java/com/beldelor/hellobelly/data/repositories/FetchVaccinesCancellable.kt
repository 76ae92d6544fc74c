/*
 * Lets an Rx disposal cancel a pending Realm async transaction, unless it is already cancelled.
 */
package com.beldelor.hellobelly.data.repositories

import io.reactivex.functions.Cancellable
import io.realm.RealmAsyncTask

class FetchVaccinesCancellable(private val task: RealmAsyncTask): Cancellable {

    override fun cancel() {
        if (!task.isCancelled) {
            task.cancel()
        }
    }

}
