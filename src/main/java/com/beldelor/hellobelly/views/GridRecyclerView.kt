package com.beldelor.hellobelly.views

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.view.animation.GridLayoutAnimationController
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

/**
 * Supplies grid row and column to each child's layout animation when a GridLayoutManager is used,
 * so a GridLayoutAnimationController can stagger children across the grid.
 */
class GridRecyclerView(context: Context, attrs: AttributeSet?) : RecyclerView(context, attrs) {

    override fun attachLayoutAnimationParameters(child: View?,
                                        params: ViewGroup.LayoutParams, index: Int, count: Int) {
        val layoutManager = layoutManager
        val adapter = adapter
        if ((adapter != null) && (layoutManager is GridLayoutManager)) {
            var animationParams: GridLayoutAnimationController.AnimationParameters? = params.layoutAnimationParameters
                    as GridLayoutAnimationController.AnimationParameters?

            if (animationParams == null) {
                animationParams = GridLayoutAnimationController.AnimationParameters()
                params.layoutAnimationParameters = animationParams
            }
            animationParams.count = count
            animationParams.index = index

            val columns = layoutManager.spanCount
            animationParams.columnsCount = columns
            // Rounds up so a partly filled last row is counted: 7 children in 3 columns give 3 rows.
            animationParams.rowsCount = (count + columns - 1) / columns

            // Positions are counted forward from the first child, which always lands in the first
            // column. Example: count 6, columns 3, index 4 gives column 1, row 1.
            animationParams.column = index % columns
            animationParams.row = index / columns

        } else {
            // Without an adapter or grid manager, the default parameters are used.
            super.attachLayoutAnimationParameters(child, params, index, count)
        }
    }

}
