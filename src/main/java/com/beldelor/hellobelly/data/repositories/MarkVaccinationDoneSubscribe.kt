/*
 * On each subscription, runs MarkVaccinationDoneTransaction asynchronously on the given Realm. A
 * commit emits the id and a failure emits the error.
 */
package com.beldelor.hellobelly.data.repositories

import io.reactivex.SingleEmitter
import io.reactivex.SingleOnSubscribe
import io.realm.Realm
import java.util.Date

class MarkVaccinationDoneSubscribe(
    private val realm: Realm,
    private val id: Any,
    private val doneAt: Date): SingleOnSubscribe<Any> {

    override fun subscribe(emitter: SingleEmitter<Any>) {
        val task = realm.executeTransactionAsync(
            MarkVaccinationDoneTransaction(
                id, doneAt
            ),
            MarkVaccinationDoneOnSuccess(
                emitter,
                id
            ),
            MarkVaccinationDoneOnError(emitter)
        )

        // This is set after the task starts, so disposing the subscription before the commit
        // cancels the write.
        emitter.setCancellable(
            MarkVaccinationDoneCancellable(
                task
            )
        )
    }

}
