package com.beldelor.hellobelly.data.repositories

import io.reactivex.SingleEmitter
import io.realm.Realm

class FetchShoppingListSuccess<T>(private val emitter: SingleEmitter<T>, private val value: T) : Realm.Transaction.OnSuccess{

    override fun onSuccess() {
        // Emits only while emitter.isDisposed is false; the result is the constructor value.
        if (!emitter.isDisposed) {
            emitter.onSuccess(value!!)
        }
    }
}
