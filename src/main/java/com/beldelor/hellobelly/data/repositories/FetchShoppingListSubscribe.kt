package com.beldelor.hellobelly.data.repositories

import io.reactivex.SingleEmitter
import io.reactivex.SingleOnSubscribe
import io.realm.Realm
import io.realm.RealmAsyncTask

class FetchShoppingListSubscribe<T>(private val realm: Realm, private val value: T) : SingleOnSubscribe<T> {
    override fun subscribe(emitter: SingleEmitter<T>) {
        // The RealmAsyncTask from executeTransactionAsync is kept only for FetchShoppingListCancel;
        // value goes to both the execute and success callbacks.
        val asyncTransaction: RealmAsyncTask = realm.executeTransactionAsync(
            FetchShoppingListExecute(value),
            FetchShoppingListSuccess(emitter, value),
            FetchShoppingListError(emitter)
        )
        emitter.setCancellable(FetchShoppingListCancel(asyncTransaction))
    }
}
