/*
 * Realm-stored vaccine record: an id as primary key, text fields, a dateFrom to dateTo range, an
 * image URL, a locale and a nullable doneAt date.
 */
package com.beldelor.hellobelly.data.models.tips

import io.realm.RealmObject

import io.realm.annotations.PrimaryKey
import java.util.Date

open class TipsVaccine : RealmObject() {

    /**
     * Realm needs each stored id to be unique.
     */
    @PrimaryKey
    var id: Long = 0

    var title: String? = null

    var subtitle: String? = null

    var description: String? = null

    var dateFrom: Date? = null

    var dateTo: Date? = null

    var imageUrl: String? = null

    var doneAt: Date? = null

    var locale: String? = null
}
