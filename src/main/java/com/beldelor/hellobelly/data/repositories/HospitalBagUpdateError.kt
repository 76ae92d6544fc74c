/*
 * Ends the waiting Single with the error a failed Realm async transaction reports.
 */
package com.beldelor.hellobelly.data.repositories

import io.reactivex.SingleEmitter
import io.realm.Realm

class HospitalBagUpdateError<T>(val emitter: SingleEmitter<T>): Realm.Transaction.OnError {
    override fun onError(error: Throwable) {
        emitter.onError(error)
    }
}
