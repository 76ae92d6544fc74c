/*
 * Copies the count and completion flag from a given Item onto the stored BellyHospitalBagItem with
 * the same id, inside one Realm transaction.
 */
package com.beldelor.hellobelly.data.repositories

import com.beldelor.hellobelly.data.models.belly.lists.BellyHospitalBagItem
import com.beldelor.hellobelly.data.models.belly.lists.Item
import io.realm.Realm

class HospitalBagItemTransaction(private val value: Any?, private val source: Item) :
    Realm.Transaction {

    override fun execute(realm: Realm) {

        val item = value as Item

        val hospitalItem =
            realm.where(BellyHospitalBagItem::class.java)
                .equalTo("id", source.id)
                .findFirst()

        // If no stored item has that id, the transaction changes nothing and still completes.
        hospitalItem?.let {

            it.count = source.count
            it.completed = source.isCompleted

            realm.copyToRealmOrUpdate(it)
        }
    }
}
