package com.beldelor.hellobelly.data.repositories

import io.reactivex.SingleEmitter
import io.reactivex.SingleOnSubscribe
import io.realm.Realm

class YogaLessonsSubscribe<T>(private val realm: Realm, private val value: T) : SingleOnSubscribe<T> {

    override fun subscribe(emitter: SingleEmitter<T>) {

        // Every call to subscribe builds a new transaction and task handle for the same value.
        val task = realm.executeTransactionAsync(YogaLessonsTransaction(value), YogaLessonsSuccess(emitter, value), YogaLessonsError(emitter))

        emitter.setCancellable(YogaLessonsCancellable(task))
    }
}
