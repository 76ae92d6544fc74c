/*
 * Replaces every stored hospital bag item, of any kind, with the given list, marking items as
 * custom from their label.
 */
package com.beldelor.hellobelly.data.repositories

import com.beldelor.hellobelly.data.models.belly.lists.BellyHospitalBagItem
import io.realm.Realm
import io.realm.RealmList

internal class HospitalBagTransaction(private val items: Any?) : Realm.Transaction {
    override fun execute(realm: Realm) {
        val items = items as RealmList<BellyHospitalBagItem>
        realm.where(BellyHospitalBagItem::class.java).findAll().deleteAllFromRealm()

        // isCustom is true only when the label is exactly "custom"; "Custom" or null give false.
        items.forEach { item ->
            item.isCustom = item.label == "custom"
        }

        realm.copyToRealmOrUpdate(items)
    }
}
