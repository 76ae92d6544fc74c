package com.beldelor.hellobelly.data.repositories

import io.reactivex.Single
import io.reactivex.SingleSource
import io.reactivex.functions.Function
import io.realm.Realm

class FetchShoppingListTransform<T, R>(private val realm: Realm) : Function<T, SingleSource<out T>> {
    override fun apply(value: T & Any): SingleSource<out T> {
        // Returns the Single that Single.create builds from FetchShoppingListSubscribe; on success
        // it yields value itself, unchanged.
        return Single.create(FetchShoppingListSubscribe<T>(realm, value))
    }
}
