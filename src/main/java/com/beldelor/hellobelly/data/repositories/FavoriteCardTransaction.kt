/*
 * Casts the value to a Long card id and sets the favourite flag on the first matching card; if no
 * card matches, nothing changes.
 */
package com.beldelor.hellobelly.data.repositories

import com.beldelor.hellobelly.data.models.belly.BellyCard
import io.realm.Realm

class FavoriteCardTransaction(private val value: Any, private val favourite: Boolean) : Realm.Transaction {

    override fun execute(realm: Realm) {
        realm.where(BellyCard::class.java).equalTo("id", value as Long).findFirst()?.favourite = favourite
    }
}
