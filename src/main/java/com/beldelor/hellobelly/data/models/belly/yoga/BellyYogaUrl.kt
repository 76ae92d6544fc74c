/*
 * Realm-storable wrapper around one nullable url string, used by the yoga preview and lesson.
 */
package com.beldelor.hellobelly.data.models.belly.yoga

import io.realm.RealmObject

open class BellyYogaUrl: RealmObject() {

    open var url: String? = null
}
