/*
 * Emits the original item as the Single's value once the Realm transaction commits. If the
 * subscriber has already disposed, nothing is emitted.
 */
package com.beldelor.hellobelly.data.repositories

import io.reactivex.SingleEmitter
import io.realm.Realm

class CardsSuccessCallback<T>(private val emitter: SingleEmitter<T>,
                              private val item: T):
        Realm.Transaction.OnSuccess {

    override fun onSuccess() {

        if (!emitter.isDisposed) {

            emitter.onSuccess(item!!)
        }
    }

}
