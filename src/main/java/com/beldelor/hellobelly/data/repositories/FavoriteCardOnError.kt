/*
 * Forwards the error from a failed Realm async transaction to the Single emitter, which ends the
 * subscription.
 */
package com.beldelor.hellobelly.data.repositories

import io.reactivex.SingleEmitter
import io.realm.Realm

class FavoriteCardOnError(private val emitter: SingleEmitter<Any>) : Realm.Transaction.OnError {

    override fun onError(error: Throwable) {
        emitter.onError(error)
    }
}
