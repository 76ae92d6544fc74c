package com.beldelor.hellobelly.data.repositories

import com.beldelor.hellobelly.data.models.belly.todo.BellyTodoItem

import io.reactivex.SingleEmitter
import io.reactivex.SingleOnSubscribe
import io.realm.Realm

class TodoItemUpdateSubscriber<T>(private val realm: Realm, private val value: T, private val item: BellyTodoItem): SingleOnSubscribe<T> {
    override fun subscribe(emitter: SingleEmitter<T>) {
        val task = realm.executeTransactionAsync(TodoItemUpdateTransaction(value, item),
                TodoItemUpdateSuccess(emitter, value),
                TodoItemUpdateError<T>(emitter))
        // The task is registered with the emitter, so disposing the Single cancels a save that has
        // not yet finished.
        emitter.setCancellable(TodoItemUpdateCancellable(task))
    }
}
