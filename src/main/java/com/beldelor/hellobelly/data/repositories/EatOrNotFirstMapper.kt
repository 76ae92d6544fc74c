package com.beldelor.hellobelly.data.repositories

import io.reactivex.Single
import io.reactivex.SingleSource
import io.reactivex.functions.Function
import io.realm.Realm

/**
 * Wraps each upstream item in a Single that runs EatOrNotFirstTransaction on it.
 */
internal class EatOrNotFirstMapper<T, R>(
        private val realm: Realm) : Function<T, SingleSource<out T?>?> {
    @Throws(Exception::class)
    override fun apply(item: T & Any): SingleSource<out T?> {
        return Single.create(EatOrNotFirstSubscriber(realm, item))
    }
}
