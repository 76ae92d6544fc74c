/*
 * Realm record for one today item, keyed by id, holding display text, background, icon, type,
 * position, locale and an optional video.
 */
package com.beldelor.hellobelly.data.models.belly

import io.realm.RealmObject
import io.realm.annotations.PrimaryKey

open class BellyToday : RealmObject() {
    @PrimaryKey
    var id: Long = 0

    var title: String? = null
    var subtitle: String? = null
    var background: String? = null
    var type: String? = null
    var icon: String? = null
    var position: Int = 0
    var locale: String? = null
    /**
     * Nullable, so an item may carry no week or no linked content id.
     */
    var pregnancyWeek: Int? = null
    var contentId: Long? = null
    var video: String? = null

}
