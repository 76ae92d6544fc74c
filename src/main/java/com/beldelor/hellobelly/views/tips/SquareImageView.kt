/*
 * Forces the image view to be square, using the smaller offered dimension for both sides.
 */
package com.beldelor.hellobelly.views.tips

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.appcompat.widget.AppCompatImageView

class SquareImageView(context: Context, attrs: AttributeSet) : AppCompatImageView(context, attrs) {
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        var width: Int = View.MeasureSpec.getSize(widthMeasureSpec)
        var height: Int = View.MeasureSpec.getSize(heightMeasureSpec)

        // Equal sizes take the else branch: 300 by 300 passes the width spec twice and stays 300
        // by 300.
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
