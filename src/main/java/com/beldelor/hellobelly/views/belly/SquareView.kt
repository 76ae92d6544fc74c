/*
 * Card view sized as a square whose side is the smaller of the two sizes offered by the parent.
 */
package com.beldelor.hellobelly.views.belly

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.cardview.widget.CardView

// [UTILITY VIEW] Squared view
class SquareView(context: Context, attrs: AttributeSet) : CardView(context, attrs) {

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val width = View.MeasureSpec.getSize(widthMeasureSpec)
        val height = View.MeasureSpec.getSize(heightMeasureSpec)
        // Children are measured with the chosen spec on both axes. Example: 300 wide and 500 high
        // gives a 300 by 300 square.
        val size = if (width > height) {
            super.onMeasure(heightMeasureSpec, heightMeasureSpec)
            height
        } else {
            super.onMeasure(widthMeasureSpec, widthMeasureSpec)
            width
        }
        setMeasuredDimension(size, size)
    }

}
