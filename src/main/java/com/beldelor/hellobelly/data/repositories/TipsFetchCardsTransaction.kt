/*
 * Replaces the stored tips cards for one month and locale with a fresh list inside one
 * transaction. The lowercase keyword and tag strings and the locale are filled in before the cards
 * are saved.
 */
package com.beldelor.hellobelly.data.repositories

import com.beldelor.hellobelly.data.models.tips.TipsCard

import io.realm.Realm
import io.realm.RealmList

import java.util.Locale

class TipsFetchCardsTransaction(
    private val value: Any,
    private val monthNum: Int,
    private val locale: String?
) : Realm.Transaction {

    override fun execute(realm: Realm) {
        val cards = value as RealmList<TipsCard>
        // An empty list leaves the month's stored cards untouched instead of wiping them.
        if (cards.isNotEmpty()) {
            // For example, with monthNum 5 and locale "en", every stored month-5 "en" card is
            // deleted first, so cards absent from the new list disappear.
            realm.where(TipsCard::class.java)
                .equalTo("monthNum", monthNum)
                .equalTo("locale", locale)
                .findAll()
                .deleteAllFromRealm()

            cards.forEach {
                it.keywordsString =
                    it.keywords?.joinToString(",")?.trim()?.lowercase(Locale.ROOT)
                it.tagsString =
                    it.tags?.joinToString(",")?.trim()?.lowercase(Locale.ROOT)
                it.locale = locale
            }
            // Inserts the prepared cards after the delete, updating rows that share a primary key.
            realm.copyToRealmOrUpdate(cards)
        }
    }
}
