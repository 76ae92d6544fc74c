/*
 * Once the Realm transaction commits, emits the original item to the Single unless the Single was
 * already disposed; a null item makes the !! throw.
 */
package com.beldelor.hellobelly.data.repositories

import io.reactivex.SingleEmitter
import io.realm.Realm

class CreateCustomShoppingItemOnSuccess(private val emitter: SingleEmitter<Any?>,
                                        private val item: Any?)
    : Realm.Transaction.OnSuccess {

    override fun onSuccess() {
        when (emitter.isDisposed) {
            false -> emitter.onSuccess(item!!)
            else -> {}
        }
    }
}
