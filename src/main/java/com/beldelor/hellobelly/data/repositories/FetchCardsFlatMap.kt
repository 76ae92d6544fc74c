/*
 * Turns each upstream item into a Single that replaces the stored cards of one pregnancy week for
 * a locale, then emits the same item.
 */
package com.beldelor.hellobelly.data.repositories

import io.reactivex.Single
import io.reactivex.SingleSource
import io.reactivex.functions.Function
import io.realm.Realm

class FetchCardsFlatMap<T, R>(private val realm: Realm, private val pregnancyWeek: Int, private val locale: String): Function<T, SingleSource<out T>> {
    @Throws(Exception::class)
    override fun apply(item: T & Any): SingleSource<out T> {
        return Single.create(FetchCardsSubscribe(
            realm,
            item,
            pregnancyWeek,
            locale
        ))
    }
}
