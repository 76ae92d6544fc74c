/*
 * Forwards a failed asynchronous Realm tag transaction's error to the waiting RxJava Single
 * emitter.
 */
package com.beldelor.hellobelly.data.repositories

import io.reactivex.SingleEmitter
import io.realm.Realm

class FetchCardTagsError<T>(private val emitter: SingleEmitter<T>): Realm.Transaction.OnError {
    override fun onError(error: Throwable) {
        emitter.onError(error)
    }
}
