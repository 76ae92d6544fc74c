/*
 * When subscribed, runs TipsFetchCardsTransaction asynchronously with the month and locale. The
 * Single emits the original list on commit or the error on failure.
 */
package com.beldelor.hellobelly.data.repositories

import io.reactivex.SingleEmitter
import io.reactivex.SingleOnSubscribe
import io.realm.Realm

class TipsFetchCardsSubscribe(
    private val realm: Realm,
    private val value: Any,
    private val monthNum: Int,
    private val locale: String
) : SingleOnSubscribe<Any> {

    override fun subscribe(emitter: SingleEmitter<Any>) {
        // Both callbacks share the emitter; FetchCardsOnSuccess also gets the list that it will
        // emit.
        val task = realm.executeTransactionAsync(
            TipsFetchCardsTransaction(
                value,
                monthNum,
                locale
            ), FetchCardsOnSuccess(emitter, value), FetchCardsOnError(emitter)
        )

        // Disposing the Single cancels the pending task through FetchCardsCancellable.
        emitter.setCancellable(
            FetchCardsCancellable(
                task
            )
        )
    }
}
