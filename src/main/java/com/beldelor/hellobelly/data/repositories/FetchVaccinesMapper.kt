/*
 * Maps each upstream value, used as an id, to a Single that runs the async Realm transaction for
 * that id and the fixed key, then emits the id.
 */
package com.beldelor.hellobelly.data.repositories

import io.reactivex.Single
import io.reactivex.SingleSource
import io.reactivex.functions.Function
import io.realm.Realm

class FetchVaccinesMapper(
    private val realm: Realm,
    private val key: String): Function<Any, SingleSource<out Any>> {

    override fun apply(t: Any): SingleSource<out Any> =
        Single.create(
            FetchVaccinesSubscribe(
                realm,
                t,
                key
            )
        )

}
