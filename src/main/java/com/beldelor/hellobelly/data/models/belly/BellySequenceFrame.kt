/*
 * Realm record for one image URL with its position, and with no primary key.
 */
package com.beldelor.hellobelly.data.models.belly

import io.realm.RealmObject

open class BellySequenceFrame : RealmObject() {
    var id: Long = 0

    var imageUrl: String? = null
    var position: Int = 0

}
