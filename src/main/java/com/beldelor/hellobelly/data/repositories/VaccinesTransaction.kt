/*
 * Replaces every stored vaccine for one locale with the given list in one Realm transaction. The
 * item must be a RealmList of TipsVaccine, or the cast throws.
 */
package com.beldelor.hellobelly.data.repositories

import com.beldelor.hellobelly.data.models.tips.TipsVaccine
import io.realm.Realm
import io.realm.RealmList

class VaccinesTransaction(private val item: Any?, private val locale: String?):
        Realm.Transaction {

    override fun execute(realm: Realm) {

        @Suppress("UNCHECKED_CAST")
        val itemsRealmList = item as RealmList<TipsVaccine>

        // Deletes before inserting, so vaccines missing from the new list do not remain under this
        // locale.
        realm.where(TipsVaccine::class.java)
                .equalTo("locale", locale)
                .findAll()
                .deleteAllFromRealm()

        // Stamps each vaccine with the locale so that the next replace for that locale finds it.
        itemsRealmList.forEachIndexed { _, item ->

            item.locale = locale
        }

        realm.copyToRealmOrUpdate(itemsRealmList)
    }

}
