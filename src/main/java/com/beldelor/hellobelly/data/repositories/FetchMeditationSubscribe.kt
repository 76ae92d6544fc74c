package com.beldelor.hellobelly.data.repositories

import io.reactivex.SingleEmitter
import io.reactivex.SingleOnSubscribe
import io.realm.Realm
import io.realm.RealmAsyncTask

class FetchMeditationSubscribe<T>(private val realm: Realm, private val value: T) : SingleOnSubscribe<T> {
    override fun subscribe(emitter: SingleEmitter<T>) {
        // The RealmAsyncTask from executeTransactionAsync is kept only for FetchMeditationCancel;
        // value goes to both the execute and success callbacks.
        val asyncTransaction: RealmAsyncTask = realm.executeTransactionAsync(
            FetchMeditationExecute(value),
            FetchMeditationSuccess(emitter, value),
            FetchMeditationError(emitter)
        )
        emitter.setCancellable(FetchMeditationCancel(asyncTransaction))
    }
}
