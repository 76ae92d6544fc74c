/*
 * Measures the frame layout as a square, sized to the smaller of the width and height it is
 * offered.
 */
package com.beldelor.hellobelly.views.tips

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout

class SquareView(context: Context, attrs: AttributeSet) : FrameLayout(context, attrs) {
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        var width: Int = View.MeasureSpec.getSize(widthMeasureSpec)
        var height: Int = View.MeasureSpec.getSize(heightMeasureSpec)

        // With 200 wide and 500 high offered, the width spec is passed for both axes and the
        // result is 200 by 200.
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
