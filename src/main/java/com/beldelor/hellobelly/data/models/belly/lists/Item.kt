/*
 * Plain item whose equality uses only id and title, so differing count or isCompleted values do
 * not change equals or hashCode.
 */
package com.beldelor.hellobelly.data.models.belly.lists

class Item(
    val id: Long,
    val title: String?,
    val count: Int,
    val isCompleted: Boolean
) {
    override fun equals(other: Any?): Boolean {
        return other is Item && other.id == id && other.title == title
    }

    override fun hashCode(): Int {
        var result = id.hashCode()
        result = 31 * result + (title?.hashCode() ?: 0)
        return result
    }
}
