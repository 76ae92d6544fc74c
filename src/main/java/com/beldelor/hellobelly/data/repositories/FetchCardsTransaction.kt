/*
 * Replaces all stored cards of one pregnancy week with the given list, filling each card's locale
 * and its lowercase keyword and tag strings.
 */
package com.beldelor.hellobelly.data.repositories

import com.beldelor.hellobelly.data.models.belly.BellyCard
import io.realm.Realm
import io.realm.RealmList

class FetchCardsTransaction(private val items: Any?, private val pregnancyWeek: Int, private val locale: String?): Realm.Transaction {
    override fun execute(realm: Realm) {
        val collection = items as RealmList<BellyCard>
        // An empty list changes nothing, so the week's stored cards are kept.
        if (collection.isNotEmpty()) {
            // Replace the stored cards of this pregnancy week
            realm.where(BellyCard::class.java).equalTo("pregnancyWeek", pregnancyWeek).findAll().deleteAllFromRealm()

            for (item in collection) {
                item.keywordsString = item.keywords?.joinToString(",")?.trim()?.lowercase()
                item.tagsString = item.tags?.joinToString(",")?.trim()?.lowercase()
                item.locale = locale
            }
            // The delete matches only the week, so cards of that week stored under any locale are
            // removed before these are saved.
            realm.copyToRealmOrUpdate(collection)
        }
    }
}
