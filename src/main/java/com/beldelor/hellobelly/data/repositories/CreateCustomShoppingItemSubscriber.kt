/*
 * Runs on each subscription. It starts the shopping-item save as a Realm async transaction and
 * routes that transaction's success and failure to the emitter. It also registers a cancellable,
 * so disposing the Single cancels the pending task.
 */
package com.beldelor.hellobelly.data.repositories

import io.reactivex.SingleEmitter
import io.reactivex.SingleOnSubscribe
import io.realm.Realm

class CreateCustomShoppingItemSubscriber(private val realm: Realm,
                                         private val item: Any?)
    : SingleOnSubscribe<Any?> {

    override fun subscribe(emitter: SingleEmitter<Any?>) {
        val task = realm.executeTransactionAsync(CreateCustomShoppingItemTransaction(item),
                CreateCustomShoppingItemOnSuccess(emitter, item),
                CreateCustomShoppingItemOnError(emitter))
        emitter.setCancellable(CreateCustomShoppingItemCancellable(task))
    }
}
