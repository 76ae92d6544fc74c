/*
 * Replaces the stored sounds for one locale with the given sounds that have a duration. Each saved
 * sound also receives a millisecond duration.
 */
package com.beldelor.hellobelly.data.repositories

import com.beldelor.hellobelly.data.models.tips.TipsSound
import io.realm.Realm
import io.realm.RealmList
import java.util.ArrayList

class SoundsTransaction(private val item: Any?, private val locale: String?):
        Realm.Transaction {

    override fun execute(realm: Realm) {

        @Suppress("UNCHECKED_CAST")
        val itemsRealmList = item as RealmList<TipsSound>

        // Clears this locale's old sounds first, so only the new list remains.
        realm.where(TipsSound::class.java)
                .equalTo("locale", locale)
                .findAll()
                .deleteAllFromRealm()

        // Sounds with a null duration are dropped here, which also keeps the later non-null
        // assertion from throwing.
        val items: ArrayList<TipsSound> = ArrayList()

        for (item in itemsRealmList) {

            item.duration?.let {

                items.add(item)
            }
        }

        items.forEachIndexed { _, item ->

            item.locale = locale
            // The duration is scaled by 1000 before conversion, so a duration of 3 becomes 3000.
            item.durationMills = (item.duration!! * 1000).toLong()
        }

        realm.copyToRealmOrUpdate(items)
    }

}
