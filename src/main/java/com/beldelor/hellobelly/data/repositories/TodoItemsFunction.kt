package com.beldelor.hellobelly.data.repositories

import io.reactivex.Single
import io.reactivex.SingleSource
import io.reactivex.functions.Function
import io.realm.Realm

class TodoItemsFunction<T, R>(private val realm: Realm) : Function<T, SingleSource<out T>> {

    /**
     * Passes the incoming value through unchanged; no key or locale is involved.
     */
    override fun apply(value: T & Any) : SingleSource<out T> {

        return Single.create(TodoItemsSubscribe(realm, value))
    }
}
