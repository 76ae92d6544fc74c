package com.beldelor.hellobelly.data.repositories

import io.reactivex.Single
import io.reactivex.SingleSource
import io.reactivex.functions.Function
import io.realm.Realm

/**
 * Maps each upstream value to a new Single that stores it as the lesson for the given id through
 * YogaLessonSubscribe.
 */
class YogaLessonFunction<T, R>(private val realm: Realm, private val id: Long) : Function<T, SingleSource<out T>> {

    override fun apply(value: T & Any) : SingleSource<out T> {

        return Single.create(YogaLessonSubscribe(realm, value, id))
    }
}
