package com.beldelor.hellobelly.data.repositories

import io.reactivex.SingleEmitter
import io.realm.Realm

/**
 * Forwards the error of a failed yoga lessons Realm async transaction to the waiting Single's
 * subscriber.
 */
class YogaLessonsError<T>(private val emitter: SingleEmitter<T>) : Realm.Transaction.OnError {

    override fun onError(e: Throwable) {

        emitter.onError(e)
    }
}
