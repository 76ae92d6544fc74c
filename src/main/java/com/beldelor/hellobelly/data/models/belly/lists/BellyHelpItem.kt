/*
 * Holds one help entry as a Realm object keyed by id, with text fields, warning, liked and
 * disliked flags, a nullable parent id and a child count.
 */
package com.beldelor.hellobelly.data.models.belly.lists

import io.realm.RealmObject
import io.realm.annotations.PrimaryKey

/**
 * Every property has a default, so Realm can create instances without arguments.
 */
open class BellyHelpItem(
    @PrimaryKey open var id: Long = 0,
    open var title: String? = null,
    open var queryTitle: String? = null,
    open var description: String? = null,
    open var allowed: String? = null,
    open var warning: Boolean = false,
    open var disliked: Boolean = false,
    open var liked: Boolean = false,
    open var label: String? = null,
    open var imageUrl: String? = null,
    open var parentId: Long? = null,
    open var type: Int = 0,
    open var category: String? = null,
    open var childsCount: Int = 0
) : RealmObject()
