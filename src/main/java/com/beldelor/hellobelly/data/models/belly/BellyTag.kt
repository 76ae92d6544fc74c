package com.beldelor.hellobelly.data.models.belly

import io.realm.RealmObject

open class BellyTag : RealmObject() {
    var id: Long = 0

    var title: String? = null
    /**
     * Colours are kept as raw strings, unparsed here.
     */
    var bgColor: String? = null
    var textColor: String? = null
    var locale: String? = null
    var cardsCount: Long = 0

}
