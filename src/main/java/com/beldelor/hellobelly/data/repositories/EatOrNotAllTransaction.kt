/*
 * Replaces every stored to_eat_or_not help item with the given list in one Realm transaction,
 * normalising titles and filling missing child images from their parents first.
 */
package com.beldelor.hellobelly.data.repositories

import com.beldelor.hellobelly.data.models.belly.lists.BellyHelpItem
import io.realm.Realm
import io.realm.RealmList
import java.util.Locale

internal class EatOrNotAllTransaction(private val items: Any?) : Realm.Transaction {
    override fun execute(realm: Realm) {
        val items = items as RealmList<BellyHelpItem>
        // Deleting first makes the list the complete set, so stored items missing from it are
        // removed.
        realm.where(BellyHelpItem::class.java)
                .equalTo("category", "to_eat_or_not")
                .findAll().deleteAllFromRealm()

        items.forEach { item ->
            item.title = item.title?.trim()
            // The trimmed title is lowercased with Locale.ROOT, e.g. " Milk " gives "Milk" and
            // "milk" whatever the device locale.
            item.queryTitle = item.title?.lowercase(Locale.ROOT)

            // A child without an image takes the image of its parent from the same list
            if (item.parentId != null && item.imageUrl.isNullOrEmpty()) {
                // For example, a child with parentId 3 and no image takes the imageUrl of the item
                // with id 3; if no such item exists, it gets null.
                item.imageUrl = items.firstOrNull { itemInitial -> itemInitial.id == item.parentId }?.imageUrl
            }
        }

        realm.copyToRealmOrUpdate(items)
    }
}
