/*
 * Stores one card for a locale inside a Realm transaction, after raising the saved highest
 * pregnancy week and building lowercase keyword and tag strings.
 */
package com.beldelor.hellobelly.data.repositories

import com.beldelor.hellobelly.data.models.belly.BellyCard
import com.bugfender.sdk.Bugfender
import io.realm.Realm

class FetchCardTransaction(private val card: Any?, private val repository: BellyDataRepository, private val locale: String?): Realm.Transaction {
    override fun execute(realm: Realm) {
        val item = card as BellyCard
        // Remember the highest pregnancy week seen so far
        if (item.pregnancyWeek > repository.preferencesBelly.savedPregnancyWeek) {
            Bugfender.d("NewWeek", "pregnancyWeek: ${item.pregnancyWeek}")
            repository.preferencesBelly.savedPregnancyWeek = item.pregnancyWeek
        }
        // Each element's string form is joined with commas, then trimmed and lowercased; for
        // "Baby" and "Sleep" this gives "baby,sleep", and a null list leaves null.
        item.keywordsString = item.keywords?.joinToString(",")?.trim()?.lowercase()
        item.tagsString = item.tags?.joinToString(",")?.trim()?.lowercase()
        item.locale = locale
        realm.copyToRealmOrUpdate(item)
    }
}
