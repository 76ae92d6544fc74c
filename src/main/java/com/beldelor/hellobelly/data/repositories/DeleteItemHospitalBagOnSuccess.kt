/*
 * After the transaction commits, emits the upstream value it carries, and skips the emission if
 * the subscriber has already disposed.
 */
package com.beldelor.hellobelly.data.repositories

import io.reactivex.SingleEmitter
import io.realm.Realm

class DeleteItemHospitalBagOnSuccess(private val emitter: SingleEmitter<Any>, private val value: Any) : Realm.Transaction.OnSuccess {

    override fun onSuccess() {
        if (!emitter.isDisposed) emitter.onSuccess(value)
    }
}
