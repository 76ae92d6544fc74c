/*
 * Replaces the stored tags for one locale with the given list, normalising each title before
 * saving. The item must be a RealmList of TipsTag.
 */
package com.beldelor.hellobelly.data.repositories

import com.beldelor.hellobelly.data.models.tips.TipsTag
import io.realm.Realm
import io.realm.RealmList
import java.util.Locale

class TagsTransaction(private val item: Any?, private val locale: String?):
        Realm.Transaction {

    override fun execute(realm: Realm) {

        @Suppress("UNCHECKED_CAST")
        val itemsRealmList = item as RealmList<TipsTag>

        // Deletes this locale's old tags so that no tags are left from the previous list.
        realm.where(TipsTag::class.java)
                .equalTo("locale", locale)
                .findAll()
                .deleteAllFromRealm()

        itemsRealmList.forEachIndexed { _, item ->

            item.locale = locale
            // Trims and lowercases with the root locale, so " Sleep " is stored as "sleep"
            // whatever the device language. A null title stays null.
            item.title = item.title?.trim()?.lowercase(Locale.ROOT)
        }

        realm.copyToRealmOrUpdate(itemsRealmList)
    }

}
