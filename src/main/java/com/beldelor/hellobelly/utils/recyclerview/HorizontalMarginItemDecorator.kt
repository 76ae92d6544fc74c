package com.beldelor.hellobelly.utils.recyclerview

import android.content.res.Resources
import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.beldelor.hellobelly.utils.ViewUtils

/**
 * A gap of [spacing] dp between neighbouring items of a horizontal list (none before the first);
 * HorizontalStartEndItemDecorator adds the outer ones.
 */
class HorizontalMarginItemDecorator(spacing: Int, resources: Resources) :
    RecyclerView.ItemDecoration() {
    private var spacing: Int = ViewUtils.dpToPxInt(resources, spacing)

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val position = parent.getChildAdapterPosition(view)
        if (position > 0) {
            outRect.left = spacing
        }
    }
}
