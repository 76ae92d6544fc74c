/*
 * On each subscription, starts the favourite update as an async Realm transaction whose success
 * and error callbacks complete the emitter.
 */
package com.beldelor.hellobelly.data.repositories

import io.reactivex.SingleEmitter
import io.reactivex.SingleOnSubscribe
import io.realm.Realm

class FavoriteCardSubscribe(private val realm: Realm,
                            private val value: Any,
                            private val favourite: Boolean) : SingleOnSubscribe<Any> {

    override fun subscribe(emitter: SingleEmitter<Any>) {
        val task = realm.executeTransactionAsync(FavoriteCardTransaction(value, favourite),
                FavoriteCardOnSuccess(emitter, value), FavoriteCardOnError(emitter))

        // Disposing the subscription then cancels the pending transaction task.
        emitter.setCancellable(FavoriteCardCancellable(task))
    }
}
