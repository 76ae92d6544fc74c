/*
 * Turns each upstream card list into a Single that replaces one month's stored cards for a locale
 * through TipsFetchCardsSubscribe. No work happens until the Single is subscribed.
 */
package com.beldelor.hellobelly.data.repositories

import io.reactivex.Single
import io.reactivex.SingleSource
import io.reactivex.functions.Function
import io.realm.Realm

class TipsFetchCardsMapper(
    private val realm: Realm,
    private val monthNum: Int,
    private val locale: String
) : Function<Any, SingleSource<out Any>> {

    override fun apply(value: Any): SingleSource<out Any> {
        return Single.create(
            TipsFetchCardsSubscribe(
                realm,
                value,
                monthNum,
                locale
            )
        )
    }
}
