/*
 * Forwards the error of a failed Realm async transaction to the Single's subscriber.
 */
package com.beldelor.hellobelly.data.repositories

import io.reactivex.SingleEmitter
import io.realm.Realm

class FetchVaccinesOnError(
    private val emitter: SingleEmitter<Any>): Realm.Transaction.OnError {

    override fun onError(error: Throwable) {
        emitter.onError(error)
    }
}
