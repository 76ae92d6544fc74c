package com.beldelor.hellobelly.data.repositories

import io.reactivex.Single
import io.reactivex.SingleSource
import io.reactivex.functions.Function
import io.realm.Realm

/**
 * Wraps each upstream item in a Single that runs EatOrNotAllTransaction on it.
 */
internal class EatOrNotAllMapper<T, R>(
        private val realm: Realm) : Function<T, SingleSource<out T?>?> {
    @Throws(Exception::class)
    override fun apply(item: T & Any): SingleSource<out T?> {
        return Single.create(EatOrNotAllSubscriber(realm, item))
    }
}
