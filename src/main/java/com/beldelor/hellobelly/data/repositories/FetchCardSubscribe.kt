/*
 * On subscription, starts an asynchronous Realm transaction that stores the card, with its commit
 * and failure callbacks wired to the Single's emitter.
 */
package com.beldelor.hellobelly.data.repositories

import io.reactivex.SingleEmitter
import io.reactivex.SingleOnSubscribe
import io.realm.Realm

class FetchCardSubscribe<T>(private val realm: Realm, private val item: T, private val repository: BellyDataRepository, private val locale: String): SingleOnSubscribe<T> {
    @Throws(Exception::class)
    override fun subscribe(emitter: SingleEmitter<T>) {
        val task = realm.executeTransactionAsync(
            FetchCardTransaction(
                item,
                repository,
                locale
            ),
            FetchCardSuccess(
                emitter,
                item
            ),
            FetchCardError(
                emitter
            )
        )
        // Registering the task with the emitter lets disposal of the subscriber cancel a
        // transaction that has not yet run.
        emitter.setCancellable(FetchCardCancel(task))
    }
}
