/*
 * Forwards a failed Realm async transaction's error to the Single's emitter as onError.
 */
package com.beldelor.hellobelly.data.repositories

import io.reactivex.SingleEmitter
import io.realm.Realm

class FetchMeditationsError<T>(private val emitter: SingleEmitter<T>) : Realm.Transaction.OnError {
    override fun onError(error: Throwable) {
        emitter.onError(error)
    }
}
