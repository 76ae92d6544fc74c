/*
 * Realm-storable step with nullable id, image url and description, without a primary key.
 */
package com.beldelor.hellobelly.data.models.tips

import io.realm.RealmObject

open class Step: RealmObject() {

    open var id: Long? = null
    open var imageUrl : String? = null
    open var description: String? = null
}
