/*
 * Realm-persisted video tip with locale, category, name, duration fields and URLs. It declares no
 * primary key.
 */
package com.beldelor.hellobelly.data.models.tips

import io.realm.RealmObject

open class TipsMovie : RealmObject() {
    var id: Long = 0
    var locale: String? = null
    var position: Int? = null
    var category: String? = null
    var name: String? = null
    var duration: Double? = null
    var durationMills: Long? = null
    var videoUrl: String? = null
    var previewImageUrl: String? = null
}
