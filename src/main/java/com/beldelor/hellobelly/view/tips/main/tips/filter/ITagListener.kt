/*
 * Callbacks for selecting or deselecting one tag, and clearing all.
 */
package com.beldelor.hellobelly.view.tips.main.tips.filter

interface ITagListener {

    fun onTagClicked(tagId: Long, selected: Boolean)

    fun onTagsClean()
}
