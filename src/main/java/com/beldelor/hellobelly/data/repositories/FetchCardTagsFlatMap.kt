/*
 * Turns each upstream item into a Single that replaces the stored tags of one locale, then emits
 * the same item.
 */
package com.beldelor.hellobelly.data.repositories

import io.reactivex.Single
import io.reactivex.SingleSource
import io.reactivex.functions.Function
import io.realm.Realm

class FetchCardTagsFlatMap<T, R>(private val realm: Realm, private val locale: String): Function<T, SingleSource<out T>> {
    @Throws(Exception::class)
    override fun apply(item: T & Any): SingleSource<out T> {
        return Single.create(FetchCardTagsSubscribe(
            realm,
            item,
            locale
        ))
    }
}
