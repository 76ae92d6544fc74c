/*
 * On subscription, starts an asynchronous Realm transaction that stores the tag list, routing
 * commit and failure to the Single's emitter.
 */
package com.beldelor.hellobelly.data.repositories

import io.reactivex.SingleEmitter
import io.reactivex.SingleOnSubscribe
import io.realm.Realm

class FetchCardTagsSubscribe<T>(private val realm: Realm, private val item: T, private val locale: String): SingleOnSubscribe<T> {
    @Throws(Exception::class)
    override fun subscribe(emitter: SingleEmitter<T>) {
        val task = realm.executeTransactionAsync(
            FetchCardTagsTransaction(
                item,
                locale
            ),
            FetchCardTagsSuccess(
                emitter,
                item
            ),
            FetchCardTagsError(
                emitter
            )
        )
        // Tying the task to the emitter lets disposal cancel a transaction that has not yet run.
        emitter.setCancellable(FetchCardTagsCancel(task))
    }
}
