/*
 * Realm-persisted to-do entry keyed by id, holding its text, completion and like/dislike flags, an
 * integer label and an optional title and image.
 */
package com.beldelor.hellobelly.data.models.belly.todo

import com.google.gson.annotations.SerializedName
import io.realm.RealmObject
import io.realm.annotations.PrimaryKey

open class BellyTodoItem: RealmObject() {

    @PrimaryKey
    open var id: Long = 0
    open var text: String? = null
    open var completed: Boolean = false
    open var liked: Boolean = false
    open var disliked: Boolean = false
    open var label: Int = 0
    open var title: String? = null
    open var imageUrl: String? = null
    /**
     * Gson reads and writes this flag under the JSON key custom instead of isCustom.
     */
    @SerializedName("custom")
    open var isCustom: Boolean = false
}
