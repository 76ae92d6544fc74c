/*
 * On subscription, starts an asynchronous Realm transaction that stores the card list, routing
 * commit and failure to the Single's emitter.
 */
package com.beldelor.hellobelly.data.repositories

import io.reactivex.SingleEmitter
import io.reactivex.SingleOnSubscribe
import io.realm.Realm

class FetchCardsSubscribe<T>(private val realm: Realm, private val item: T, private val pregnancyWeek: Int, private val locale: String): SingleOnSubscribe<T> {
    @Throws(Exception::class)
    override fun subscribe(emitter: SingleEmitter<T>) {
        val task = realm.executeTransactionAsync(
            FetchCardsTransaction(
                item,
                pregnancyWeek,
                locale
            ),
            FetchCardsSuccess(
                emitter,
                item
            ),
            FetchCardsError(
                emitter
            )
        )
        // Registering the task with the emitter lets disposal of the subscriber cancel a
        // transaction that has not yet run.
        emitter.setCancellable(FetchCardsCancel(task))
    }
}
