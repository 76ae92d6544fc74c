/*
 * When the Single is subscribed, runs the HelpItemsTransaction replace for the category
 * asynchronously, reports through FetchCardsSuccess and FetchCardsError, and registers
 * FetchCardsCancel for disposal.
 */
package com.beldelor.hellobelly.data.repositories

import io.reactivex.SingleEmitter
import io.reactivex.SingleOnSubscribe
import io.realm.Realm
import io.realm.RealmAsyncTask

internal class FetchCardsSubscriber<T>(private val realm: Realm, private val item: T, private val category: String) : SingleOnSubscribe<T> {
    @Throws(Exception::class)
    override fun subscribe(emitter: SingleEmitter<T>) {
        // This is the same write HelpItemsSubscriber runs; only the callback classes differ.
        val transaction: RealmAsyncTask = realm.executeTransactionAsync(
                HelpItemsTransaction(item, category),
                FetchCardsSuccess(emitter, item),
                FetchCardsError(emitter)
        )
        emitter.setCancellable(FetchCardsCancel(transaction))
    }
}
