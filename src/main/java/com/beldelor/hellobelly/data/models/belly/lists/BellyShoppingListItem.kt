/*
 * Stores one shopping list entry as a Realm object keyed by id, and overrides equality so items
 * match on id, title, count and completed.
 */
package com.beldelor.hellobelly.data.models.belly.lists

import io.realm.RealmObject
import io.realm.annotations.PrimaryKey

open class BellyShoppingListItem(
    @PrimaryKey
    open var id: Long = 0,
    open var title: String? = null,
    open var label: String? = null,
    open var imageUrl: String? = null,
    open var count: Int = 0,
    open var isCustom: Boolean = false,
    open var completed: Boolean = false,
    open var forCategory: String? = null
) : RealmObject()
{
    /**
     * Label, imageUrl, isCustom and forCategory are not compared, so two entries differing only
     * there are treated as equal.
     */
    override fun equals(other: Any?): Boolean {
        return other is BellyShoppingListItem &&
                other.id == id &&
                other.title == title &&
                other.count == count &&
                other.completed == completed
    }

    /**
     * Uses exactly the fields equals checks, with 31 as multiplier; a null title contributes 0,
     * keeping equal items on equal hashes.
     */
    override fun hashCode(): Int {
        var result = id.hashCode()
        result = 31 * result + (title?.hashCode() ?: 0)
        result = 31 * result + count
        result = 31 * result + (if (completed) 1 else 0)
        return result
    }
}
