/*
 * Turns each upstream value into a lazily started Single that deletes hospital-bag items with the
 * fixed id and then re-emits that value.
 */
package com.beldelor.hellobelly.data.repositories

import io.reactivex.Single
import io.reactivex.SingleSource
import io.reactivex.functions.Function
import io.realm.Realm

class DeleteItemHospitalBagMapper(private val realm: Realm, private val id: Long) : Function<Any, SingleSource<Any>> {

    override fun apply(t: Any): SingleSource<Any> = Single.create(DeleteItemHospitalBagSubscribe(realm, t, id))
}
