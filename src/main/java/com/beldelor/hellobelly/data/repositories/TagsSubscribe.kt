/*
 * Starts the TagsTransaction asynchronously on subscription. Commit emits the original item and
 * failure becomes the Single's error.
 */
package com.beldelor.hellobelly.data.repositories

import io.reactivex.SingleEmitter
import io.reactivex.SingleOnSubscribe
import io.realm.Realm
import io.realm.RealmAsyncTask

class TagsSubscribe<T>(private val realm: Realm, private val item: T, private val locale: String):
        SingleOnSubscribe<T> {

    @Suppress("UNCHECKED_CAST")
    override fun subscribe(emitter: SingleEmitter<T>) {

        val task: RealmAsyncTask = realm.executeTransactionAsync(
                TagsTransaction(item, locale),
                TagsSuccessCallback(emitter, item),
                TagsErrorCallback(emitter)
        )

        // Disposing the subscription cancels a tag write that is still pending.
        emitter.setCancellable(TagsCancellation(task))
    }

}
