package com.beldelor.hellobelly.data.repositories

import io.reactivex.SingleEmitter
import io.reactivex.SingleOnSubscribe
import io.realm.Realm

class TodoItemsSubscribe <T>(private val realm: Realm, private val o: T) : SingleOnSubscribe<T> {

    override fun subscribe(emitter: SingleEmitter<T>) {

        // Unlike the locale and id variants, only o is passed, and the same o is emitted on
        // success.
        val task = realm.executeTransactionAsync(TodoItemsTransaction(o), TodoItemsSuccess(emitter, o), TodoItemsError(emitter))

        emitter.setCancellable(TodoItemsCancellable(task))
    }
}
