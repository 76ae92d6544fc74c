/*
 * Passes any error from the vaccine Realm transaction to the waiting Single as its failure.
 */
package com.beldelor.hellobelly.data.repositories

import io.reactivex.SingleEmitter
import io.realm.Realm

class VaccinesErrorCallback<T>(private val emitter: SingleEmitter<T>):
        Realm.Transaction.OnError {

    override fun onError(error: Throwable) {

        emitter.onError(error)
    }

}
