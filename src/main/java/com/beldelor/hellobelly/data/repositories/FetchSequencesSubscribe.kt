package com.beldelor.hellobelly.data.repositories

import io.reactivex.SingleEmitter
import io.reactivex.SingleOnSubscribe
import io.realm.Realm
import io.realm.RealmAsyncTask

class FetchSequencesSubscribe<T>(private val realm: Realm, private val value: T) : SingleOnSubscribe<T> {
    override fun subscribe(emitter: SingleEmitter<T>) {
        // The RealmAsyncTask from executeTransactionAsync is kept only for FetchSequencesCancel;
        // value reaches both execute and success callbacks.
        val asyncTransaction: RealmAsyncTask = realm.executeTransactionAsync(
            FetchSequencesExecute(value),
            FetchSequencesSuccess(emitter, value),
            FetchSequencesError(emitter)
        )
        emitter.setCancellable(FetchSequencesCancel(asyncTransaction))
    }
}
