/*
 * Turns each upstream item into a Single that saves that card to Realm with the given repository
 * and locale, then emits the same item.
 */
package com.beldelor.hellobelly.data.repositories

import io.reactivex.Single
import io.reactivex.SingleSource
import io.reactivex.functions.Function
import io.realm.Realm

class FetchCardFlatMap<T, R>(private val realm: Realm, private val repository: BellyDataRepository, private val locale: String): Function<T, SingleSource<out T>> {
    @Throws(Exception::class)
    override fun apply(item: T & Any): SingleSource<out T> {
        return Single.create(FetchCardSubscribe(
                realm,
                item,
                repository,
                locale
        ))
    }
}
