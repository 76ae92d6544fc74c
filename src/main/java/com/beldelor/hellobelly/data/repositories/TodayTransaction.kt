package com.beldelor.hellobelly.data.repositories

import com.beldelor.hellobelly.data.models.belly.BellyToday
import io.realm.Realm
import io.realm.RealmList

class TodayTransaction(private val o: Any?, private val locale: String?) : Realm.Transaction {

    override fun execute(realm: Realm) {

        // Throws if o is null or not a RealmList; the element type is not checked at runtime.
        val list = o as RealmList<BellyToday>

        realm.where(BellyToday::class.java).equalTo("locale", locale).findAll().deleteAllFromRealm()

        // Id is the title's hash; with no title it falls back to the position, e.g. the third
        // untitled item gets id 3.
        for ((index, value) in list.withIndex()) {

            // positions are 1-based
            value.id = value.title?.hashCode()?.toLong() ?: (index + 1).toLong()
            value.locale = locale
            value.position = index + 1
        }

        realm.copyToRealmOrUpdate(list)
    }
}
