/*
 * Deletes every stored shopping list item whose id field equals the given id. If none match,
 * nothing is removed and the transaction still succeeds.
 */
package com.beldelor.hellobelly.data.repositories

import com.beldelor.hellobelly.data.models.belly.lists.BellyShoppingListItem

import io.realm.Realm

class DeleteCustomShoppingItemTransaction(private val key: Any?, private val id: Long)
    : Realm.Transaction {

    override fun execute(realm: Realm) {
        realm.where(BellyShoppingListItem::class.java)
                .equalTo("id", id).findAll().deleteAllFromRealm()
    }
}
