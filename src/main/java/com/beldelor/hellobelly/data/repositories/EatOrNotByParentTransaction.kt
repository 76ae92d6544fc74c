/*
 * Replaces the stored to_eat_or_not children of one parent with the given list in a single Realm
 * transaction, leaving other parents' items untouched.
 */
package com.beldelor.hellobelly.data.repositories

import com.beldelor.hellobelly.data.models.belly.lists.BellyHelpItem
import io.realm.Realm
import io.realm.RealmList
import java.util.Locale

internal class EatOrNotByParentTransaction(
        private val items: Any?,
        private val parentId: Long
) : Realm.Transaction {
    override fun execute(realm: Realm) {
        val items = items as RealmList<BellyHelpItem>
        realm.where(BellyHelpItem::class.java)
                .equalTo("category", "to_eat_or_not")
                .equalTo("parentId", parentId)
                .findAll().deleteAllFromRealm()

        // Every incoming item is forced under parentId: with parentId 7, each row becomes a child
        // of 7 whatever it carried. Titles are then trimmed and lowercased into queryTitle.
        items.forEach { item ->
            item.parentId = parentId
            item.title = item.title?.trim()
            item.queryTitle = item.title?.lowercase(Locale.ROOT)
        }

        realm.copyToRealmOrUpdate(items)
    }
}
