/*
 * When subscribed, starts an async Realm write of one tips card. The Single emits the card on
 * commit or the error on failure.
 */
package com.beldelor.hellobelly.data.repositories

import io.reactivex.SingleEmitter
import io.reactivex.SingleOnSubscribe
import io.realm.Realm

class TipsFetchCardSubscribe(
    private val realm: Realm,
    private val value: Any,
    private val locale: String
) : SingleOnSubscribe<Any> {

    override fun subscribe(emitter: SingleEmitter<Any>) {
        // FetchCardOnSuccess and FetchCardOnError run after the background transaction ends and
        // signal the same emitter.
        val task = realm.executeTransactionAsync(
            TipsFetchCardTransaction(
                value,
                locale
            ), FetchCardOnSuccess(emitter, value), FetchCardOnError(emitter)
        )

        // Disposing the Single cancels the pending Realm task unless it is already cancelled.
        emitter.setCancellable(
            FetchCardCancellable(
                task
            )
        )
    }
}
