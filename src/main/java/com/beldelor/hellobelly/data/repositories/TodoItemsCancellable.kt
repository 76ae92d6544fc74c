/*
 * Cancels the pending to-do Realm async transaction when its Single ends or is disposed, unless
 * already cancelled.
 */
package com.beldelor.hellobelly.data.repositories

import io.reactivex.functions.Cancellable
import io.realm.RealmAsyncTask

class TodoItemsCancellable(private val task: RealmAsyncTask) : Cancellable {

    override fun cancel() {

        if (!task.isCancelled) task.cancel()
    }
}
