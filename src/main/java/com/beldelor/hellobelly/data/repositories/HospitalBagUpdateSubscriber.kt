/*
 * On subscription, starts an async Realm transaction built from the value and item, and routes its
 * success and error callbacks to the emitter.
 */
package com.beldelor.hellobelly.data.repositories

import com.beldelor.hellobelly.data.models.belly.lists.Item

import io.reactivex.SingleEmitter
import io.reactivex.SingleOnSubscribe
import io.realm.Realm

class HospitalBagUpdateSubscriber<T>(private val realm: Realm, private val value: T, private val item: Item): SingleOnSubscribe<T> {
    override fun subscribe(emitter: SingleEmitter<T>) {
        val task = realm.executeTransactionAsync(HospitalBagItemTransaction(value, item),
                HospitalBagUpdateSuccess(emitter, value),
                HospitalBagUpdateError<T>(emitter))
        // The task is registered with the emitter, so disposing the Single cancels a transaction
        // that has not yet finished.
        emitter.setCancellable(HospitalBagUpdateCancellable(task))
    }
}
