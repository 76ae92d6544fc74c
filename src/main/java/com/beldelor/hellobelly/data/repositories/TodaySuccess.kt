package com.beldelor.hellobelly.data.repositories

import io.reactivex.SingleEmitter
import io.realm.Realm

/**
 * Emits the stored value once the Realm transaction commits, unless the subscriber has already
 * disposed.
 */
class TodaySuccess<T>(private val emitter: SingleEmitter<T>, private val value: T) :
    Realm.Transaction.OnSuccess {

    override fun onSuccess() {

        if (!emitter.isDisposed) emitter.onSuccess(value!!)
    }
}
