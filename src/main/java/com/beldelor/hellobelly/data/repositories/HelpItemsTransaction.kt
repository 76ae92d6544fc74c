/*
 * Replaces all stored help items of one category with the given list in one Realm transaction,
 * trimming titles and deriving a lowercase queryTitle.
 */
package com.beldelor.hellobelly.data.repositories

import com.beldelor.hellobelly.data.models.belly.lists.BellyHelpItem
import io.realm.Realm
import io.realm.RealmList
import java.util.Locale

internal class HelpItemsTransaction(
        private val items: Any?,
        private val category: String
) : Realm.Transaction {
    override fun execute(realm: Realm) {
        val items = items as RealmList<BellyHelpItem>
        // Deleting first means stored items of this category that are absent from the list are
        // removed.
        realm.where(BellyHelpItem::class.java)
                .equalTo("category", category)
                .findAll().deleteAllFromRealm()

        // queryTitle comes from the trimmed title, e.g. " Tea " becomes "Tea" and "tea"; null
        // titles stay null.
        items.forEach { item ->
            item.title = item.title?.trim()
            item.queryTitle = item.title?.lowercase(Locale.ROOT)
        }

        realm.copyToRealmOrUpdate(items)
    }
}
