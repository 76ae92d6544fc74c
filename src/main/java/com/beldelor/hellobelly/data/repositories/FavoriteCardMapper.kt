/*
 * Turns each upstream value, used as a card id, into a lazily started Single that sets that card's
 * favourite flag and re-emits the id.
 */
package com.beldelor.hellobelly.data.repositories

import io.reactivex.Single
import io.reactivex.SingleSource
import io.reactivex.functions.Function
import io.realm.Realm

class FavoriteCardMapper(private val realm: Realm, private val favourite: Boolean) : Function<Any, SingleSource<Any>> {

    override fun apply(t: Any): SingleSource<Any> = Single.create(FavoriteCardSubscribe(realm, t, favourite))
}
