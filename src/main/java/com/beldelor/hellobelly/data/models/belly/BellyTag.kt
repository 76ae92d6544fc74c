/*
 * Realm record for a tag, keyed by id, holding a title, colors as strings, a locale and a card
 * count.
 */
package com.beldelor.hellobelly.data.models.belly

import io.realm.RealmObject
import io.realm.annotations.PrimaryKey

open class BellyTag : RealmObject() {
    @PrimaryKey
    var id: Long = 0

    var title: String? = null
    var bgColor: String? = null
    var textColor: String? = null
    var locale: String? = null
    var cardsCount: Long = 0

}
