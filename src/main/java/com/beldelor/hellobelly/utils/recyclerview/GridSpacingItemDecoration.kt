/*
 * Computes per-item offsets so a grid of spanCount columns gets equal gaps, with outer margins
 * only when includeEdge is set, and an optional header at adapter position 0 that is kept out of
 * the column math.
 */
package com.beldelor.hellobelly.utils.recyclerview

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

class GridSpacingItemDecoration(
        private val spanCount: Int,
        private val spacing: Int,
        private val includeEdge: Boolean,
        private val hasHeader: Boolean = false
) : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {

        var position = parent.getChildAdapterPosition(view)
        // Shifting by one makes the first grid item land in column 0 when a header precedes it.
        if (hasHeader) position -= 1
        if (hasHeader && position < 0) {
            outRect.left = spacing
            outRect.right = spacing
        }
        else {
            val column = position % spanCount

            if (includeEdge) {
                // Each column gives up a share of spacing on the left and takes it on the right:
                // spanCount 3 with spacing 30 gives left/right 30/10, 20/20, 10/30, so every gap
                // sums to 30.
                outRect.left = spacing - column * spacing / spanCount
                outRect.right = (column + 1) * spacing / spanCount

                if (position < spanCount) { // top edge
                    outRect.top = spacing
                }
                outRect.bottom = spacing // item bottom
            } else {
                // The same split without outer edges, for spanCount 3 and spacing 30: 0/20, 10/10,
                // 20/0.
                outRect.left = column * spacing / spanCount
                outRect.right = spacing - (column + 1) * spacing / spanCount
                if (position >= spanCount) {
                    outRect.top = spacing // item top
                }
            }
        }
    }
}
