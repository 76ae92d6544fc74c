/*
 * Cancels the Realm async transaction when the Rx emitter is disposed, and skips the call if the
 * task is already cancelled.
 */
package com.beldelor.hellobelly.data.repositories

import io.reactivex.functions.Cancellable
import io.realm.RealmAsyncTask

class CreateTodoItemCancellable(private val task: RealmAsyncTask)
    : Cancellable {

    override fun cancel() {
        when (!task.isCancelled) {
            true -> task.cancel()
            else -> {}
        }
    }
}
