/*
 * Callback that reports an edited shopping item's id, title, count and checked state.
 */
package com.beldelor.hellobelly.view.belly.main.shopping_list

interface IUpdateItemCallback {
    fun updateItemCallback(id: Long, title: String, count: Int, checked: Boolean)
}
