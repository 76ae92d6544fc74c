/*
 * Passes a failed card-list transaction's error to the waiting Single emitter, so the Single ends
 * with it.
 */
package com.beldelor.hellobelly.data.repositories

import io.reactivex.SingleEmitter
import io.realm.Realm

class FetchCardsOnError(
    private val emitter: SingleEmitter<Any>
) : Realm.Transaction.OnError {

    override fun onError(error: Throwable) {
        emitter.onError(error)
    }
}
