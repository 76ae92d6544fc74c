/*
 * Lets an RxJava emitter cancel its pending asynchronous Realm tag transaction when the subscriber
 * disposes.
 */
package com.beldelor.hellobelly.data.repositories

import io.reactivex.functions.Cancellable
import io.realm.RealmAsyncTask

class FetchCardTagsCancel(private val task: RealmAsyncTask): Cancellable {
    @Throws(Exception::class)
    override fun cancel() {
        if (!task.isCancelled) {
            task.cancel()
        }
    }
}
