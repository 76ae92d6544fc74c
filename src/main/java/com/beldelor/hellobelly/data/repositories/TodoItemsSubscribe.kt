package com.beldelor.hellobelly.data.repositories

import io.reactivex.SingleEmitter
import io.reactivex.SingleOnSubscribe
import io.realm.Realm

class TodoItemsSubscribe <T>(private val realm: Realm, private val value: T) : SingleOnSubscribe<T> {

    override fun subscribe(emitter: SingleEmitter<T>) {

        // Unlike the locale and id variants, only value is passed, and the same value is emitted on
        // success.
        val task = realm.executeTransactionAsync(TodoItemsTransaction(value), TodoItemsSuccess(emitter, value), TodoItemsError(emitter))

        emitter.setCancellable(TodoItemsCancellable(task))
    }
}
