/*
 * Realm-persisted sound tip keyed by a nullable id. It holds locale, category, name, duration
 * fields, and file and image URLs.
 */
package com.beldelor.hellobelly.data.models.tips

import io.realm.RealmObject
import io.realm.annotations.PrimaryKey

open class TipsSound : RealmObject() {
    @PrimaryKey
    var id: Long? = null
    var locale: String? = null
    var position: Int = 0
    var category: String? = null
    var name: String? = null
    var duration: Double? = null
    var durationMills: Long? = null
    var fileUrl: String? = null
    var imageUrl: String? = null
}
