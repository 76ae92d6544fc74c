/*
 * Callback contract passing an item's id, name, type and Boolean v for updating.
 */
package com.beldelor.hellobelly.view.belly.main.hospital_bag

interface IUpdateItemCallback {

    fun updateItemCallback(id: Long, name: String, type: Int, v: Boolean)
}
