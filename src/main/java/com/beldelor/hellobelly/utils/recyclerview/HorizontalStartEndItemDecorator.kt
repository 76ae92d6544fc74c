/*
 * Adds horizontal space before the first item and after the last item only, with the dp value
 * converted to pixels once at construction.
 */
package com.beldelor.hellobelly.utils.recyclerview

import android.content.res.Resources
import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.beldelor.hellobelly.utils.ViewUtils

class HorizontalStartEndItemDecorator(spacing: Int, resources: Resources) :
    RecyclerView.ItemDecoration() {
    private var startSpacing: Int = ViewUtils.dpToPxInt(resources, spacing)
    private var endSpacing: Int = ViewUtils.dpToPxInt(resources, spacing)

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val position = parent.getChildAdapterPosition(view)

        if (position == 0) {
            outRect.left = startSpacing
        }
        // With a single item both checks match, so it gets both offsets; a missing adapter counts
        // as zero items.
        if (position == (parent.adapter?.itemCount ?: 0) - 1) {
            outRect.right = endSpacing
        }
    }
}
