/*
 * Card view whose width is the real screen width minus a fraction of it read from a dimension
 * resource. Its height is exactly the size in the parent's height spec, whatever that spec's mode.
 */
package com.beldelor.hellobelly.views

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.util.TypedValue
import androidx.cardview.widget.CardView
import com.beldelor.hellobelly.R
import com.beldelor.hellobelly.extensions.getRealScreenSize

class PaywallCardView(context: Context, attrs: AttributeSet) : CardView(context, attrs) {

    @SuppressLint("DrawAllocation")
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val height = MeasureSpec.getSize(heightMeasureSpec)
        val width = context.getRealScreenSize().x
        val outValue = TypedValue()
        // The resource is read as a plain float fraction. Example: a screen width of 1080 and a
        // fraction of 0.2 give a width of 1080 - 216 = 864.
        resources.getValue(R.dimen.belly_rectangle_content_width, outValue, true)
        val multiplier = outValue.float
        super.onMeasure(
                MeasureSpec.makeMeasureSpec((width - (width * multiplier)).toInt(), MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY))
    }
}
