/*
 * On subscription, starts an async Realm shopping item update built from the value and item, and
 * routes its success and error callbacks to the emitter.
 */
package com.beldelor.hellobelly.data.repositories

import com.beldelor.hellobelly.data.models.belly.lists.Item

import io.reactivex.SingleEmitter
import io.reactivex.SingleOnSubscribe
import io.realm.Realm

class ShoppingItemUpdateSubscriber<T>(private val realm: Realm, private val value: T, private val item: Item): SingleOnSubscribe<T> {
    override fun subscribe(emitter: SingleEmitter<T>) {
        val task = realm.executeTransactionAsync(ShoppingItemUpdateTransaction(value, item),
                ShoppingItemUpdateSuccess(emitter, value),
                ShoppingItemUpdateError<T>(emitter))
        // The task is registered with the emitter, so disposing the Single cancels an update that
        // has not yet finished.
        emitter.setCancellable(ShoppingItemUpdateCancellable(task))
    }
}
