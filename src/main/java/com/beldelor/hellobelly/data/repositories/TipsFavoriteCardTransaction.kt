/*
 * Sets or clears the favourite flag on one stored tip card, found by id and locale, inside a Realm
 * transaction that TipsFavoriteCardSubscribe runs asynchronously.
 */
package com.beldelor.hellobelly.data.repositories

import com.beldelor.hellobelly.data.models.tips.TipsCard

import io.realm.Realm

class TipsFavoriteCardTransaction(
    private val value: Any,
    private val locale: String,
    private val favourite: Boolean
) : Realm.Transaction {

    override fun execute(realm: Realm) {
        // The value must be a Long id; anything else throws ClassCastException.
        val id = value as Long
        // When no card matches, nothing is changed and no error is raised.
        realm.where(TipsCard::class.java)
            .equalTo("id", id)
            .equalTo("locale", locale)
            .findFirst()?.also {
                it.favourite = favourite
            }
    }
}
