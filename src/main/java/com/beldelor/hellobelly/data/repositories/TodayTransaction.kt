package com.beldelor.hellobelly.data.repositories

import com.beldelor.hellobelly.data.models.belly.BellyToday
import io.realm.Realm
import io.realm.RealmList

class TodayTransaction(private val value: Any?, private val locale: String?) : Realm.Transaction {

    override fun execute(realm: Realm) {

        // Throws if value is null or not a RealmList; the element type is not checked at runtime.
        val list = value as RealmList<BellyToday>

        realm.where(BellyToday::class.java).equalTo("locale", locale).findAll().deleteAllFromRealm()

        // Id is the title's hash; with no title it falls back to the position, e.g. the third
        // untitled item gets id 3.
        for ((index, item) in list.withIndex()) {

            // positions are 1-based
            item.id = item.title?.hashCode()?.toLong() ?: (index + 1).toLong()
            item.locale = locale
            item.position = index + 1
        }

        realm.copyToRealmOrUpdate(list)
    }
}
