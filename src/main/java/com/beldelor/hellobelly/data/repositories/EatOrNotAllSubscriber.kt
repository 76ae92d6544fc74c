/*
 * When the Single is subscribed, starts the replace-all write for to_eat_or_not items and wires
 * success, error and cancel callbacks around one RealmAsyncTask.
 */
package com.beldelor.hellobelly.data.repositories

import io.reactivex.SingleEmitter
import io.reactivex.SingleOnSubscribe
import io.realm.Realm
import io.realm.RealmAsyncTask

internal class EatOrNotAllSubscriber<T>(
        private val realm: Realm,
        private val item: T
) : SingleOnSubscribe<T> {
    @Throws(Exception::class)
    override fun subscribe(emitter: SingleEmitter<T>) {
        val transaction: RealmAsyncTask = realm.executeTransactionAsync(
                EatOrNotAllTransaction(item),
                EatOrNotAllOnSuccess(emitter, item),
                EatOrNotAllOnError(emitter)
        )
        // Disposing the Single cancels the write if it is still pending.
        emitter.setCancellable(EatOrNotAllCancel(transaction))
    }
}
