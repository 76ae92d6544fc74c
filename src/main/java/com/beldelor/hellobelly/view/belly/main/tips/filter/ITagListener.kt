/*
 * Reports a tag's selection toggle, or that all tags were cleared.
 */
package com.beldelor.hellobelly.view.belly.main.tips.filter

interface ITagListener {

    fun onTagClicked(tagId: Long, selected: Boolean)

    fun onTagsClean()
}
