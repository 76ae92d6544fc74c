/*
 * Maps each upstream value to a new Single that stores it for the given locale through
 * TodaySubscribe and then emits it.
 */
package com.beldelor.hellobelly.data.repositories

import io.reactivex.Single
import io.reactivex.SingleSource
import io.reactivex.functions.Function
import io.realm.Realm

class TodayFunction <T, R>(private val realm: Realm, private val locale: String) : Function<T, SingleSource<out T>> {

    override fun apply(value: T & Any) : SingleSource<out T> {

        return Single.create(TodaySubscribe(realm, value, locale))
    }
}
