package com.beldelor.hellobelly.data.repositories

import io.reactivex.SingleEmitter
import io.reactivex.SingleOnSubscribe
import io.realm.Realm

class CreateTodoItemSubscriber(private val realm: Realm, private val item: Any?)
    : SingleOnSubscribe<Any?> {

    /**
     * Each subscription runs a new async transaction. Registering the cancellable lets disposal
     * abort the pending write.
     */
    override fun subscribe(emitter: SingleEmitter<Any?>) {
        val task = realm.executeTransactionAsync(CreateTodoItemTransaction(item),
                CreateTodoItemOnSuccess(emitter, item),
                CreateTodoItemOnError(emitter))
        emitter.setCancellable(CreateTodoItemCancellable(task))
    }
}
