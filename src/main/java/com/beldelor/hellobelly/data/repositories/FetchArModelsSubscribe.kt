/*
 * On each subscription, starts the AR model store as an async Realm transaction whose success and
 * error callbacks complete the emitter.
 */
package com.beldelor.hellobelly.data.repositories

import io.reactivex.SingleEmitter
import io.reactivex.SingleOnSubscribe
import io.realm.Realm

class FetchArModelsSubscribe(private val realm: Realm,
                             private val value: Any,
                             private val repository: BellyDataRepository) : SingleOnSubscribe<Any> {

    override fun subscribe(emitter: SingleEmitter<Any>) {
        val task = realm.executeTransactionAsync(FetchArModelsTransaction(value, repository),
                FetchArModelsOnSuccess(emitter, value), FetchArModelsOnError(emitter))

        // Disposing the subscription then cancels the pending transaction task.
        emitter.setCancellable(FetchArModelsCancellable(task))
    }
}
