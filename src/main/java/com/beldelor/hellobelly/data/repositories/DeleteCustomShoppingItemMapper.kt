/*
 * Maps each upstream value to a lazy Single that deletes the shopping items matching the id fixed
 * at construction, and passes that upstream value along as the key.
 */
package com.beldelor.hellobelly.data.repositories

import io.reactivex.Single
import io.reactivex.SingleSource
import io.reactivex.functions.Function
import io.realm.Realm

class DeleteCustomShoppingItemMapper(private val realm: Realm, private val id: Long) : Function<Any?, SingleSource<Any?>> {

    override fun apply(key: Any): SingleSource<Any?> =
            Single.create(DeleteCustomShoppingItemSubscriber(realm, key, id))
}
