/*
 * Runs on each subscription. It starts the delete as a Realm async transaction and sends that
 * transaction's result or error to the emitter. If the Single is disposed, the pending task is
 * cancelled.
 */
package com.beldelor.hellobelly.data.repositories

import io.reactivex.SingleEmitter
import io.reactivex.SingleOnSubscribe
import io.realm.Realm

class DeleteCustomShoppingItemSubscriber(private val realm: Realm, private val key: Any?, private val id: Long)
    : SingleOnSubscribe<Any?> {

    override fun subscribe(emitter: SingleEmitter<Any?>) {
        val task = realm.executeTransactionAsync(DeleteCustomShoppingItemTransaction(key, id),
                DeleteCustomShoppingItemOnSuccess(emitter, key),
                DeleteCustomShoppingItemOnError(emitter))
        emitter.setCancellable(DeleteCustomShoppingItemCancellable(task))
    }
}
