/*
 * Maps each upstream item to a Single that, when subscribed, replaces the children of parentId
 * with that item's list and then re-emits the item.
 */
package com.beldelor.hellobelly.data.repositories

import io.reactivex.Single
import io.reactivex.SingleSource
import io.reactivex.functions.Function
import io.realm.Realm

internal class EatOrNotByParentMapper<T, R>(
        private val realm: Realm,
        private val parentId: Long
) : Function<T, SingleSource<out T?>?> {
    override fun apply(item: T & Any): SingleSource<out T?> {
        return Single.create(EatOrNotByParentSubscriber(realm, item, parentId))
    }
}
