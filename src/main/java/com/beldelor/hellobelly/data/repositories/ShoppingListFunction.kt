package com.beldelor.hellobelly.data.repositories

import io.reactivex.Single
import io.reactivex.SingleSource
import io.reactivex.functions.Function
import io.realm.Realm

class ShoppingListFunction<T, R>(private val realm: Realm) : Function<T, SingleSource<out T>> {

    /**
     * Hands the incoming value unchanged to FetchShoppingListSubscribe, together with the shared realm.
     */
    override fun apply(value: T & Any) : SingleSource<out T> {

        return Single.create(FetchShoppingListSubscribe(realm, value))
    }
}
