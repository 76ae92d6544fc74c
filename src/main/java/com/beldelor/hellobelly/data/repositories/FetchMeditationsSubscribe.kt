package com.beldelor.hellobelly.data.repositories

import io.reactivex.SingleEmitter
import io.reactivex.SingleOnSubscribe
import io.realm.Realm
import io.realm.RealmAsyncTask

class FetchMeditationsSubscribe<T>(private val realm: Realm, private val value: T) : SingleOnSubscribe<T> {
    override fun subscribe(emitter: SingleEmitter<T>) {
        // The RealmAsyncTask from executeTransactionAsync is kept only for FetchMeditationsCancel;
        // value goes to both the execute and success callbacks.
        val asyncTransaction: RealmAsyncTask = realm.executeTransactionAsync(
            FetchMeditationsExecute(value),
            FetchMeditationsSuccess(emitter, value),
            FetchMeditationsError(emitter)
        )
        emitter.setCancellable(FetchMeditationsCancel(asyncTransaction))
    }
}
