/*
 * On each subscription, starts the hospital-bag delete as an async Realm transaction whose success
 * and error callbacks complete the emitter.
 */
package com.beldelor.hellobelly.data.repositories

import io.reactivex.SingleEmitter
import io.reactivex.SingleOnSubscribe
import io.realm.Realm

class DeleteItemHospitalBagSubscribe(private val realm: Realm,
                                     private val value: Any,
                                     private val id: Long) : SingleOnSubscribe<Any> {

    override fun subscribe(emitter: SingleEmitter<Any>) {
        val task = realm.executeTransactionAsync(DeleteItemHospitalBagTransaction(value, id),
                DeleteItemHospitalBagOnSuccess(emitter, value), DeleteItemHospitalBagOnError(emitter))

        // Registering the cancellable means that disposing the subscription cancels the pending
        // transaction task.
        emitter.setCancellable(DeleteItemHospitalBagCancellable(task))
    }
}
