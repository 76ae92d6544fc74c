/*
 * Maps each incoming item to a deferred Single. When subscribed, that Single stores the item as
 * recipes for the configured locale and then emits the item.
 */
package com.beldelor.hellobelly.data.repositories

import io.reactivex.Single
import io.reactivex.SingleSource
import io.reactivex.functions.Function
import io.realm.Realm

class RecipesMapper<T, R>(private val realm: Realm, private val locale: String):
        Function<T, SingleSource<out T>> {

    override fun apply(item: T & Any): SingleSource<out T> {

        return Single.create(RecipesSubscribe<T>(realm, item, locale))
    }

}
