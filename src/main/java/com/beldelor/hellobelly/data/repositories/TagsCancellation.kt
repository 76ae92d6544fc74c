/*
 * Cancels the tag transaction's Realm task on disposal, unless it is already cancelled.
 */
package com.beldelor.hellobelly.data.repositories

import io.reactivex.functions.Cancellable
import io.realm.RealmAsyncTask

class TagsCancellation(private val task: RealmAsyncTask):
        Cancellable {

    override fun cancel() {

        if (!task.isCancelled) {

            task.cancel()
        }
    }

}
