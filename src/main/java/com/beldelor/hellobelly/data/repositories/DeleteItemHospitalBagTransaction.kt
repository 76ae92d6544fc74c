/*
 * Deletes every stored hospital-bag item whose id matches; if no row matches, the table is left
 * unchanged.
 */
package com.beldelor.hellobelly.data.repositories

import com.beldelor.hellobelly.data.models.belly.lists.BellyHospitalBagItem
import io.realm.Realm

class DeleteItemHospitalBagTransaction(private val value: Any, private val id: Long) : Realm.Transaction {

    override fun execute(realm: Realm) {
        realm.where(BellyHospitalBagItem::class.java).equalTo("id", id).findAll().deleteAllFromRealm()
    }
}
