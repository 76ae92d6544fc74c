package com.beldelor.hellobelly.data.repositories

import io.reactivex.SingleEmitter
import io.reactivex.SingleOnSubscribe
import io.realm.Realm

class TodaySubscribe<T>(private val realm: Realm, private val value: T, private val locale: String) : SingleOnSubscribe<T> {

    override fun subscribe(emitter: SingleEmitter<T>) {

        // The same value reaches the transaction and the success callback, so subscribers receive
        // the list that was processed.
        val task = realm.executeTransactionAsync(TodayTransaction(value, locale), TodaySuccess(emitter, value), TodayError(emitter))

        emitter.setCancellable(TodayCancellable(task))
    }
}
