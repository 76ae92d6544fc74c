package com.beldelor.hellobelly.data.repositories

import io.reactivex.SingleEmitter
import io.reactivex.SingleOnSubscribe
import io.realm.Realm

class YogaLessonSubscribe<T>(private val realm: Realm, private val value: T, private val id: Long) : SingleOnSubscribe<T> {

    override fun subscribe(emitter: SingleEmitter<T>) {

        // id travels only to the transaction; the callbacks see just the emitter and value.
        val task = realm.executeTransactionAsync(YogaLessonTransaction(value, id), YogaLessonSuccess(emitter, value), YogaLessonError(emitter))

        emitter.setCancellable(YogaLessonCancellable(task))
    }
}
