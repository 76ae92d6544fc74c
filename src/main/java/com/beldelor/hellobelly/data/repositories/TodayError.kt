package com.beldelor.hellobelly.data.repositories

import io.reactivex.SingleEmitter
import io.realm.Realm

/**
 * Passes the error of a failed Realm async transaction straight to the waiting Single.
 */
class TodayError<T>(private val emitter: SingleEmitter<T>) : Realm.Transaction.OnError {

    override fun onError(e: Throwable) {

        emitter.onError(e)
    }
}
