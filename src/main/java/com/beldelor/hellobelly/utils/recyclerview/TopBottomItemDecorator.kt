/*
 * Puts extra space above the first item and below the last item only, with dp converted to pixels
 * at construction.
 */
package com.beldelor.hellobelly.utils.recyclerview

import android.content.res.Resources
import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.beldelor.hellobelly.utils.ViewUtils

class TopBottomItemDecorator(top: Int, bottom: Int, resources: Resources) :
    RecyclerView.ItemDecoration() {
    private var topSpacing: Int = ViewUtils.dpToPxInt(resources, top)
    private var bottomSpacing: Int = ViewUtils.dpToPxInt(resources, bottom)

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val position = parent.getChildAdapterPosition(view)

        if (position == 0) {
            outRect.top = topSpacing
        }
        // A one-item list gets both spacings; a missing adapter counts as zero items.
        if (position == (parent.adapter?.itemCount ?: 0) - 1) {
            outRect.bottom = bottomSpacing
        }
    }
}
