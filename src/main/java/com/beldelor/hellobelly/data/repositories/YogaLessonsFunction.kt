package com.beldelor.hellobelly.data.repositories

import io.reactivex.Single
import io.reactivex.SingleSource
import io.reactivex.functions.Function
import io.realm.Realm

/**
 * Maps each upstream value to a new Single that replaces every stored yoga lesson with it through
 * YogaLessonsSubscribe.
 */
class YogaLessonsFunction <T, R>(private val realm: Realm) : Function<T, SingleSource<out T>> {

    override fun apply(value: T & Any) : SingleSource<out T> {

        return Single.create(YogaLessonsSubscribe(realm, value))
    }
}
