/*
 * Saves one tips card with its derived lowercase keyword and tag strings and its locale, inserting
 * it or replacing the stored card.
 */
package com.beldelor.hellobelly.data.repositories

import com.beldelor.hellobelly.data.models.tips.TipsCard

import io.realm.Realm

import java.util.Locale

class TipsFetchCardTransaction(private val value: Any, private val locale: String?) : Realm.Transaction {

    override fun execute(realm: Realm) {
        // The value must be a TipsCard; any other type throws ClassCastException and fails the
        // transaction.
        val card = value as TipsCard
        card.keywordsString =
            card.keywords?.joinToString(",")?.trim()?.lowercase(Locale.ROOT)
        card.tagsString =
            card.tags?.joinToString(",")?.trim()?.lowercase(Locale.ROOT)
        card.locale = locale

        // copyToRealmOrUpdate replaces an existing row that has the same primary key.
        realm.copyToRealmOrUpdate(card)
    }
}
