/*
 * Emits the original value once the Realm transaction commits, unless the Single was already
 * disposed.
 */
package com.beldelor.hellobelly.data.repositories

import io.reactivex.SingleEmitter
import io.realm.Realm

class HospitalBagUpdateSuccess<T>(val emitter: SingleEmitter<T>, val value: T): Realm.Transaction.OnSuccess {
    override fun onSuccess() {
        if (!emitter.isDisposed) {
            emitter.onSuccess(value!!)
        }
    }
}
