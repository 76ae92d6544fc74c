/*
 * Turns each upstream item into a lazy Single that, once subscribed, saves that item as a custom
 * shopping item in the given Realm.
 */
package com.beldelor.hellobelly.data.repositories

import io.reactivex.Single
import io.reactivex.SingleSource
import io.reactivex.functions.Function
import io.realm.Realm

class CreateCustomShoppingItemMapper(private val realm: Realm) : Function<Any?, SingleSource<Any?>> {

    override fun apply(item: Any): SingleSource<Any?> =
            Single.create(CreateCustomShoppingItemSubscriber(realm, item))
}
