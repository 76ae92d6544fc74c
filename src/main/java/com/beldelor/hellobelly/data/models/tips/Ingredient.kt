/*
 * Realm-storable ingredient with nullable id, title, count kept as text and image url, without a
 * primary key.
 */
package com.beldelor.hellobelly.data.models.tips

import io.realm.RealmObject

open class Ingredient: RealmObject() {

    open var id: Long? = null
    open var title : String? = null
    open var count : String? = null
    open var imageUrl : String? = null
}
