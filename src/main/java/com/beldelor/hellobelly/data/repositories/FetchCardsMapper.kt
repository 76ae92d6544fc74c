/*
 * Maps each upstream item to a Single that stores its help items for the given category and then
 * re-emits the item unchanged.
 */
package com.beldelor.hellobelly.data.repositories

import io.reactivex.Single
import io.reactivex.SingleSource
import io.reactivex.functions.Function
import io.realm.Realm

internal class FetchCardsMapper<T, R>(private val realm: Realm, private val category: String) : Function<T, SingleSource<out T?>?> {
    @Throws(Exception::class)
    override fun apply(item: T & Any): SingleSource<out T?> {
        return Single.create(FetchCardsSubscriber(realm, item, category))
    }
}
