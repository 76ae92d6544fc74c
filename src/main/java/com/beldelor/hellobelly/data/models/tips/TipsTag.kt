package com.beldelor.hellobelly.data.models.tips

import io.realm.RealmObject
import io.realm.annotations.Ignore
import io.realm.annotations.PrimaryKey

/**
 * Open so Realm can subclass it, and each stored field has a default so Realm can build it with no
 * arguments.
 */
open class TipsTag : RealmObject() {

    @PrimaryKey
    var id: Long = 0

    var title: String? = null

    var bgColor: String? = null

    var textColor: String? = null

    var locale: String? = null

    // Not stored in Realm; kept only on the object itself
    @Ignore
    var cardsCount: Long = 0
}
