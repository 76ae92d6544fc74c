/*
 * Replaces every stored tag of one locale with the given list, normalising titles first.
 */
package com.beldelor.hellobelly.data.repositories

import com.beldelor.hellobelly.data.models.belly.BellyTag
import io.realm.Realm
import io.realm.RealmList

class FetchCardTagsTransaction(private val items: Any?, private val locale: String?): Realm.Transaction {
    override fun execute(realm: Realm) {
        // An empty list still clears that locale's tags.
        val collection = items as RealmList<BellyTag>
        // Replace all stored tags of this locale
        realm.where(BellyTag::class.java).equalTo("locale", locale).findAll().deleteAllFromRealm()

        for (item in collection) {
            item.locale = locale
            // Trim then lowercase: " Sleep " becomes "sleep".
            item.title = item.title?.trim()?.lowercase()
        }
        realm.copyToRealmOrUpdate(collection)
    }
}
