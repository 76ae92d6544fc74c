/*
 * Keeps the card square by measuring both sides against the smaller of the two offered sizes.
 */
package com.beldelor.hellobelly.views.tips

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.cardview.widget.CardView

class SquareCardView(context: Context, attrs: AttributeSet) : CardView(context, attrs) {
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        var width: Int = View.MeasureSpec.getSize(widthMeasureSpec)
        var height: Int = View.MeasureSpec.getSize(heightMeasureSpec)

        // With 400 wide and 250 high offered, the height spec goes to both axes and the card ends
        // 250 by 250.
        if (width > height) {
            width = height
            super.onMeasure(heightMeasureSpec, heightMeasureSpec)
        } else {
            height = width
            super.onMeasure(widthMeasureSpec, widthMeasureSpec)
        }

        setMeasuredDimension(width, height)
    }
}
