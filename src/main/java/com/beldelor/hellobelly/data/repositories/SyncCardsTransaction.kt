/*
 * Applies a batch of card changes: cards whose state is "deleted" are removed by id, and all
 * others are normalised and stored for the locale.
 */
package com.beldelor.hellobelly.data.repositories

import com.beldelor.hellobelly.data.models.belly.BellyCard
import io.realm.Realm
import io.realm.RealmList

class SyncCardsTransaction(private val items: Any?, private val locale: String?): Realm.Transaction {
    override fun execute(realm: Realm) {
        val collection = items as RealmList<BellyCard>
        // An empty batch does nothing.
        if (collection.isNotEmpty()) {
            val finalList = RealmList<BellyCard>()
            // A set, so repeated deletion markers for one id collapse.
            val deletedIDs = mutableSetOf<Long>()

            // Cards marked as deleted are removed, all others are stored
            for (item in collection) {
                if (item.state == "deleted") {
                    deletedIDs.add(item.id)
                } else {
                    item.keywordsString = item.keywords?.joinToString(",")?.trim()?.lowercase()
                    item.tagsString = item.tags?.joinToString(",")?.trim()?.lowercase()
                    item.locale = locale

                    finalList.add(item)
                }
            }

            // Deletion runs before saving, so an id that is both deleted and re-sent in one batch
            // ends up stored.
            realm.where(BellyCard::class.java).`in`("id", deletedIDs.toTypedArray()).findAll().deleteAllFromRealm()
            realm.copyToRealmOrUpdate(finalList)
        }
    }
}
