/*
 * Maps each upstream item to a Single that, when subscribed, replaces the stored help items of the
 * category with it and re-emits the item.
 */
package com.beldelor.hellobelly.data.repositories

import io.reactivex.Single
import io.reactivex.SingleSource
import io.reactivex.functions.Function
import io.realm.Realm

internal class HelpItemsMapper<T, R>(
        private val realm: Realm,
        private val category: String
) : Function<T, SingleSource<out T?>?> {
    @Throws(Exception::class)
    override fun apply(item: T & Any): SingleSource<out T?> {
        return Single.create(HelpItemsSubscriber(realm, item, category))
    }
}
