/*
 * Passes any failure raised by the asynchronous Realm transaction to the waiting Single as its
 * error.
 */
package com.beldelor.hellobelly.data.repositories

import io.reactivex.SingleEmitter
import io.realm.Realm

class CardsErrorCallback<T>(private val emitter: SingleEmitter<T>):
        Realm.Transaction.OnError {

    override fun onError(error: Throwable) {

        emitter.onError(error)
    }

}
