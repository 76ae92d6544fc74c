/*
 * Inside a Realm write, casts the item to a shopping list item, marks it custom, then inserts it
 * or updates the row with the same primary key.
 */
package com.beldelor.hellobelly.data.repositories

import com.beldelor.hellobelly.data.models.belly.lists.BellyShoppingListItem

import io.realm.Realm

class CreateCustomShoppingItemTransaction(private val item: Any?):
        Realm.Transaction {

    override fun execute(realm: Realm) {
        (item as BellyShoppingListItem).apply {
            isCustom = true
            realm.copyToRealmOrUpdate(this)
        }
    }
}
