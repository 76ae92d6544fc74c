package com.beldelor.hellobelly.data.repositories

import com.beldelor.hellobelly.data.models.belly.yoga.BellyYogaLesson
import io.realm.Realm
import io.realm.RealmList

class YogaLessonsTransaction(private val value: Any?) : Realm.Transaction {

    override fun execute(realm: Realm) {

        // Throws inside the transaction if value is null or not a RealmList; the element type is
        // unchecked.
        val list =  value as RealmList<BellyYogaLesson>

        realm.where(BellyYogaLesson::class.java).findAll().deleteAllFromRealm()

        realm.copyToRealmOrUpdate(list)
    }
}
