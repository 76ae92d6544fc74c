/*
 * Applies a synced batch of tips cards inside one Realm transaction. Cards whose state is
 * "deleted" are removed by id. All other cards get lowercase comma-joined keyword and tag strings
 * plus the locale, then are inserted or updated. An empty batch writes nothing.
 */
package com.beldelor.hellobelly.data.repositories

import com.beldelor.hellobelly.data.models.tips.TipsCard

import io.realm.Realm
import io.realm.RealmList

import java.util.Locale

import timber.log.Timber

class FetchCardsSyncTransaction(
    private val value: Any,
    private val locale: String?
) : Realm.Transaction {

    override fun execute(realm: Realm) {
        // The value must be a RealmList<TipsCard>; any other type throws ClassCastException inside
        // the transaction.
        val cards = value as RealmList<TipsCard>

        if (cards.isNotEmpty()) {
            val updateList = RealmList<TipsCard>()
            // A linked set drops repeated ids and keeps their first-seen order.
            val deleteArray = linkedSetOf<Long>()
            cards.forEach {
                if (it.state == "deleted") {
                    deleteArray.add(it.id)
                } else {
                    it.keywordsString =
                        it.keywords?.joinToString(",")?.trim()?.lowercase(Locale.ROOT)
                    it.tagsString =
                        it.tags?.joinToString(",")?.trim()?.lowercase(Locale.ROOT)
                    it.locale = locale
                    updateList.add(it)
                }
            }

            // Logs only when a Timber tree has been planted.
            if (Timber.treeCount() > 0) {
                Timber.d("#sync fetch cards update: ${updateList.size}, delete: ${deleteArray.size}")
            }

            val query = realm.where(TipsCard::class.java)

            query.`in`("id", deleteArray.toTypedArray())
                .findAll().deleteAllFromRealm()

            // Runs after the deletes and replaces stored rows that share a card's primary key.
            realm.copyToRealmOrUpdate(updateList)
        }
    }
}
