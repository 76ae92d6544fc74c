/*
 * On each subscription, starts a VaccinesTransaction asynchronously on the given Realm. A commit
 * emits the id and a failure emits the error.
 */
package com.beldelor.hellobelly.data.repositories

import io.reactivex.SingleEmitter
import io.reactivex.SingleOnSubscribe
import io.realm.Realm

class FetchVaccinesSubscribe(
    private val realm: Realm,
    private val id: Any,
    private val key: String): SingleOnSubscribe<Any> {

    override fun subscribe(emitter: SingleEmitter<Any>) {
        val task = realm.executeTransactionAsync(
            VaccinesTransaction(
                id, key
            ),
            FetchVaccinesOnSuccess(
                emitter,
                id
            ),
            FetchVaccinesOnError(emitter)
        )

        // This is set after the task starts, so disposing before the commit cancels the task.
        emitter.setCancellable(
            FetchVaccinesCancellable(
                task
            )
        )
    }

}
