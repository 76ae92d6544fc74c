/*
 * Realm transaction that inserts or updates every model in the given RealmList, deleting nothing.
 */
package com.beldelor.hellobelly.data.repositories

import io.realm.Realm
import io.realm.RealmList
import io.realm.RealmModel

class FetchSequencesExecute(private val value: Any?) : Realm.Transaction {
    override fun execute(realm: Realm) {
        realm.copyToRealmOrUpdate(value as RealmList<RealmModel>)
    }
}
