/*
 * Runs inside a Realm write: looks up the stored shopping list item whose id matches the given
 * item and sets its fields from that item, so nothing is written when no stored item has that id.
 */
package com.beldelor.hellobelly.data.repositories

import com.beldelor.hellobelly.data.models.belly.lists.BellyShoppingListItem
import com.beldelor.hellobelly.data.models.belly.lists.Item

import io.realm.Realm

class ShoppingItemUpdateTransaction(val value: Any?, private val item: Item): Realm.Transaction {
    override fun execute(realm: Realm) {
        val valueItem = value as Item?
        val savedItem = realm.where(BellyShoppingListItem::class.java).equalTo("id", item.id).findFirst()
        // Only the count and completion state are copied onto the stored item
        if (savedItem != null) {
            savedItem.count = item.count
            savedItem.completed = item.isCompleted
            realm.copyToRealmOrUpdate(savedItem)
        }
    }
}
