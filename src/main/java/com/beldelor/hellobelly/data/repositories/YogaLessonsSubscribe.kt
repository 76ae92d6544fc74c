package com.beldelor.hellobelly.data.repositories

import io.reactivex.SingleEmitter
import io.reactivex.SingleOnSubscribe
import io.realm.Realm

class YogaLessonsSubscribe<T>(private val realm: Realm, private val o: T) : SingleOnSubscribe<T> {

    override fun subscribe(emitter: SingleEmitter<T>) {

        // Every call to subscribe builds a new transaction and task handle for the same o.
        val task = realm.executeTransactionAsync(YogaLessonsTransaction(o), YogaLessonsSuccess(emitter, o), YogaLessonsError(emitter))

        emitter.setCancellable(YogaLessonsCancellable(task))
    }
}
