/*
 * Forwards a failed asynchronous Realm transaction's error to the waiting RxJava Single emitter.
 */
package com.beldelor.hellobelly.data.repositories

import io.reactivex.SingleEmitter
import io.realm.Realm

class FetchCardError<T>(private val emitter: SingleEmitter<T>): Realm.Transaction.OnError {
    override fun onError(error: Throwable) {
        emitter.onError(error)
    }
}
