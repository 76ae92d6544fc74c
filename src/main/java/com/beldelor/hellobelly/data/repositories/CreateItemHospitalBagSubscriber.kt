/*
 * Runs on each subscription. It starts the hospital-bag save as a Realm async transaction and
 * sends that transaction's success or failure to the emitter. Disposing the Single cancels the
 * pending task.
 */
package com.beldelor.hellobelly.data.repositories

import io.reactivex.SingleEmitter
import io.reactivex.SingleOnSubscribe
import io.realm.Realm

class CreateItemHospitalBagSubscriber(private val realm: Realm,
                                      private val item: Any?)
    : SingleOnSubscribe<Any?> {

    override fun subscribe(emitter: SingleEmitter<Any?>) {
        val task = realm.executeTransactionAsync(CreateItemHospitalBagTransaction(item),
                CreateItemHospitalBagOnSuccess(emitter, item),
                CreateItemHospitalBagOnError(emitter))
        emitter.setCancellable(CreateItemHospitalBagCancellable(task))
    }
}
