/*
 * Turns each upstream value, expected to be a list of AR models, into a lazily started Single that
 * stores the list and then re-emits it.
 */
package com.beldelor.hellobelly.data.repositories

import io.reactivex.Single
import io.reactivex.SingleSource
import io.reactivex.functions.Function
import io.realm.Realm

class FetchArModelsMapper(private val realm: Realm, private val repository: BellyDataRepository) : Function<Any, SingleSource<Any>> {

    override fun apply(t: Any): SingleSource<Any> = Single.create(FetchArModelsSubscribe(realm, t, repository))
}
