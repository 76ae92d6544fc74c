package com.beldelor.hellobelly.data.repositories

import io.reactivex.SingleEmitter
import io.realm.Realm

/**
 * Forwards the error of a failed yoga lesson Realm async transaction to the waiting Single's
 * subscriber.
 */
class YogaLessonError<T>(private val emitter: SingleEmitter<T>) : Realm.Transaction.OnError {

    override fun onError(e: Throwable) {

        emitter.onError(e)
    }
}
