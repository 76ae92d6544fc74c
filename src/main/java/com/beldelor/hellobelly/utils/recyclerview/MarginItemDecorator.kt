/*
 * Applies dp margins, converted to pixels once, to every item: left and right always, while
 * spacingBetweenOnly decides whether the vertical gaps go only between items or as a bottom margin
 * under each one.
 */
package com.beldelor.hellobelly.utils.recyclerview

import android.content.res.Resources
import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.beldelor.hellobelly.utils.ViewUtils

class MarginItemDecorator(top: Int, bottom: Int, left: Int, right: Int, resources: Resources, spacingBetweenOnly: Boolean) : RecyclerView.ItemDecoration() {
    private var topMargin: Int = ViewUtils.dpToPxInt(resources, top)
    private var bottomMargin: Int = ViewUtils.dpToPxInt(resources, bottom)
    private var leftMargin: Int = ViewUtils.dpToPxInt(resources, left)
    private var rightMargin: Int = ViewUtils.dpToPxInt(resources, right)
    private var spacingBetweenOnly: Boolean = spacingBetweenOnly

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val position = parent.getChildAdapterPosition(view)
        val isLast = position == (parent.adapter?.itemCount ?: 0) - 1

        // When spacingBetweenOnly is true the first item gets no top and the last no bottom; when
        // false, top is always 0 and bottom is always bottomMargin.
        outRect.top = if (position != 0 && spacingBetweenOnly) topMargin else 0
        outRect.bottom = if (!isLast || !spacingBetweenOnly) bottomMargin else 0
        outRect.left = leftMargin
        outRect.right = rightMargin
    }
}
