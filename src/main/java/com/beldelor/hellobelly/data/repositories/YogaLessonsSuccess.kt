package com.beldelor.hellobelly.data.repositories

import io.reactivex.SingleEmitter
import io.realm.Realm

/**
 * Emits the lessons value after its Realm transaction commits, but only while the subscriber is
 * still attached.
 */
class YogaLessonsSuccess<T>(private val emitter: SingleEmitter<T>, private val value: T) :
    Realm.Transaction.OnSuccess {

    override fun onSuccess() {

        if (!emitter.isDisposed) emitter.onSuccess(value!!)
    }
}
