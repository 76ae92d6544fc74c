/*
 * Forwards a failed Realm transaction's error to the Single, so subscribers receive it through
 * onError.
 */
package com.beldelor.hellobelly.data.repositories

import io.reactivex.SingleEmitter
import io.realm.Realm

class CreateTodoItemOnError(private val emitter: SingleEmitter<Any?>)
    : Realm.Transaction.OnError {

    override fun onError(error: Throwable) = emitter.onError(error)
}
