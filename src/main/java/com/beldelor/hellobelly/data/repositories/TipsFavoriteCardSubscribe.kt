/*
 * When subscribed, starts an async Realm transaction that applies the favourite flag to the value.
 * The callbacks bridge the transaction's outcome back to the Single.
 */
package com.beldelor.hellobelly.data.repositories

import io.reactivex.SingleEmitter
import io.reactivex.SingleOnSubscribe
import io.realm.Realm

class TipsFavoriteCardSubscribe(
    private val realm: Realm,
    private val value: Any,
    private val locale: String,
    private val favourite: Boolean
) : SingleOnSubscribe<Any> {

    override fun subscribe(emitter: SingleEmitter<Any>) {
        // The transaction receives the value, locale and flag; the success callback also gets the
        // value so it can emit it.
        val task = realm.executeTransactionAsync(
            TipsFavoriteCardTransaction(
                value,
                locale,
                favourite
            ), FavoriteCardOnSuccess(emitter, value), FavoriteCardOnError(emitter)
        )

        // Hands the pending task to FavoriteCardCancellable, so disposing the Single reaches that
        // task.
        emitter.setCancellable(
            FavoriteCardCancellable(
                task
            )
        )
    }
}
