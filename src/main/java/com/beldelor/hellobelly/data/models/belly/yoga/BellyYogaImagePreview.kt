/*
 * Realm-storable preview: a url plus optional thumb and full BellyYogaUrl wrappers.
 */
package com.beldelor.hellobelly.data.models.belly.yoga

import io.realm.RealmObject

open class BellyYogaImagePreview: RealmObject() {

    open var url: String? = null
    open var thumb: BellyYogaUrl? = null
    open var full: BellyYogaUrl? = null
}
