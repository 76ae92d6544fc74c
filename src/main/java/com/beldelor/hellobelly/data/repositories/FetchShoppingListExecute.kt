/*
 * Realm transaction replacing all stored BellyShoppingListItem rows with the given list, marking
 * items whose label is exactly "custom".
 */
package com.beldelor.hellobelly.data.repositories

import com.beldelor.hellobelly.data.models.belly.lists.BellyShoppingListItem
import io.realm.Realm
import io.realm.RealmList

class FetchShoppingListExecute(private val value: Any?) : Realm.Transaction {
    override fun execute(realm: Realm) {
        val items = value as RealmList<BellyShoppingListItem>
        // Remove the stored items before saving the fetched ones
        realm.where(BellyShoppingListItem::class.java).findAll().deleteAllFromRealm()
        // Every item's isCustom is overwritten, so any other label becomes false.
        items.forEach { item ->
            item.isCustom = item.label == "custom"
        }
        realm.copyToRealmOrUpdate(items)
    }
}
