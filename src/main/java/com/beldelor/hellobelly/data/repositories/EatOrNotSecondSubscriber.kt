package com.beldelor.hellobelly.data.repositories

import io.reactivex.SingleEmitter
import io.reactivex.SingleOnSubscribe
import io.realm.Realm
import io.realm.RealmAsyncTask

internal class EatOrNotSecondSubscriber<T>(
        private val realm: Realm,
        private val item: T,
        private val parentId: Long
) : SingleOnSubscribe<T> {
    override fun subscribe(emitter: SingleEmitter<T>) {
        val transaction: RealmAsyncTask = realm.executeTransactionAsync(
                EatOrNotSecondTransaction(item, parentId),
                EatOrNotSecondOnSuccess(emitter, item),
                EatOrNotSecondOnError(emitter)
        )
        // The returned RealmAsyncTask is wrapped so the pending Realm work can still be cancelled
        // from the Rx side.
        emitter.setCancellable(EatOrNotSecondCancel(transaction))
    }
}
