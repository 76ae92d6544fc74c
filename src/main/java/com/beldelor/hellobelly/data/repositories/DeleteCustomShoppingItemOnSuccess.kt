/*
 * Once the delete commits, emits the key received from upstream unless the Single was disposed; a
 * null key makes the !! throw.
 */
package com.beldelor.hellobelly.data.repositories

import io.reactivex.SingleEmitter
import io.realm.Realm

class DeleteCustomShoppingItemOnSuccess(private val emitter: SingleEmitter<Any?>, private val key: Any?)
    : Realm.Transaction.OnSuccess {

    override fun onSuccess() {
        when (emitter.isDisposed) {
            false -> emitter.onSuccess(key!!)
            else -> {}
        }
    }
}
