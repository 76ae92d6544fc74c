package com.beldelor.hellobelly.data.repositories

import com.beldelor.hellobelly.data.models.belly.yoga.BellyYogaLesson
import io.realm.Realm

/**
 * Replaces the stored BellyYogaLesson rows that match id with the supplied lesson, in one
 * transaction.
 */
class YogaLessonTransaction(private val value: Any?, private val id: Long) : Realm.Transaction {

    override fun execute(realm: Realm) {

        val lesson = value as BellyYogaLesson

        // Deleting first also removes the old rows when the new lesson carries a different id.
        realm.where(BellyYogaLesson::class.java).equalTo("id", id).findAll().deleteAllFromRealm()

        realm.copyToRealmOrUpdate(lesson)
    }
}
