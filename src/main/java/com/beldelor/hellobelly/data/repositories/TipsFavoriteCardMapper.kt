/*
 * Turns each upstream value into a Single that applies the favourite flag to a tips card under the
 * given locale through TipsFavoriteCardSubscribe. The work is deferred until the Single is
 * subscribed.
 */
package com.beldelor.hellobelly.data.repositories

import io.reactivex.Single
import io.reactivex.SingleSource
import io.reactivex.functions.Function
import io.realm.Realm

class TipsFavoriteCardMapper(
    private val realm: Realm,
    private val locale: String,
    private val favourite: Boolean
) : Function<Any, SingleSource<out Any>> {

    override fun apply(value: Any): SingleSource<out Any> {
        return Single.create(
            TipsFavoriteCardSubscribe(
                realm,
                value,
                locale,
                favourite
            )
        )
    }
}
