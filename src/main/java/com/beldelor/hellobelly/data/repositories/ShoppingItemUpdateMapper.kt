/*
 * Maps each incoming non-null value to a Single that, when subscribed, runs an async Realm write
 * for the fixed shopping item and then emits that same value.
 */
package com.beldelor.hellobelly.data.repositories

import com.beldelor.hellobelly.data.models.belly.lists.Item

import io.reactivex.Single
import io.reactivex.SingleSource
import io.reactivex.functions.Function
import io.realm.Realm

class ShoppingItemUpdateMapper<T, R>(private val realm: Realm, private val item: Item) : Function<T, SingleSource<T>> {
    override fun apply(t: T & Any): SingleSource<T> {
        return Single.create<T>(ShoppingItemUpdateSubscriber<T>(realm, t, item))
    }
}
