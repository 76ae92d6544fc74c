/*
 * Turns each upstream value into a Single that writes that value as one tips card under the given
 * locale through TipsFetchCardSubscribe.
 */
package com.beldelor.hellobelly.data.repositories

import io.reactivex.Single
import io.reactivex.SingleSource
import io.reactivex.functions.Function
import io.realm.Realm

class FetchCardMapper(private val realm: Realm, private val locale: String) : Function<Any, SingleSource<out Any>> {

    /**
     * Single.create runs nothing yet; the Realm write starts only when the returned Single is
     * subscribed.
     */
    override fun apply(value: Any): SingleSource<out Any> {
        return Single.create(
            TipsFetchCardSubscribe(
                realm,
                value,
                locale
            )
        )
    }
}
