/*
 * Cancels the wrapped Realm async transaction when the Rx subscription is disposed, unless it is
 * already cancelled.
 */
package com.beldelor.hellobelly.data.repositories

import io.reactivex.functions.Cancellable
import io.realm.RealmAsyncTask

class FetchArModelsCancellable(private val task: RealmAsyncTask) : Cancellable {

    override fun cancel() {
        if (!task.isCancelled) {
            task.cancel()
        }
    }
}
