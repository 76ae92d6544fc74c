/*
 * Puts the same four offsets on each item, so two neighbours end up separated by the sum of the
 * two facing offsets.
 */
package com.beldelor.hellobelly.utils.recyclerview

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * The same offsets, in pixels, around every item.
 */
class OffsetItemDecorator(
    private val top: Int,
    private val bottom: Int,
    private val left: Int,
    private val right: Int
) : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        // Rect.set takes left, top, right, bottom, which is not the constructor's order.
        outRect.set(left, top, right, bottom)
    }
}
