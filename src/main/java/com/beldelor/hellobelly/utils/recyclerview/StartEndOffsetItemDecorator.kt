package com.beldelor.hellobelly.utils.recyclerview

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

/**
 * Offsets in pixels before the first item and after the last one: top and bottom in a vertical
 * list, left and right in a horizontal one.
 */
class StartEndOffsetItemDecorator(private val startOffset: Int, private val endOffset: Int) :
    RecyclerView.ItemDecoration() {

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val position = parent.getChildAdapterPosition(view)
        val isHorizontal = (parent.layoutManager as? LinearLayoutManager)?.orientation == RecyclerView.HORIZONTAL
        if (position == 0) {
            if (isHorizontal) outRect.left = startOffset else outRect.top = startOffset
        }
        // A null adapter counts as zero items. A single item gets both offsets.
        if (position == (parent.adapter?.itemCount ?: 0) - 1) {
            if (isHorizontal) outRect.right = endOffset else outRect.bottom = endOffset
        }
    }
}
