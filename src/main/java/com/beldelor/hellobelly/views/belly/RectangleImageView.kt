/*
 * Image view that fills the offered width exactly and sets its height to that width reduced by a
 * fraction read from a float dimension resource.
 */
package com.beldelor.hellobelly.views.belly

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.util.TypedValue
import androidx.appcompat.widget.AppCompatImageView
import com.beldelor.hellobelly.R

// [UTILITY VIEW] Image view whose height is derived from its width
class RectangleImageView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : AppCompatImageView(context, attrs) {
    @SuppressLint("DrawAllocation")
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val width = MeasureSpec.getSize(widthMeasureSpec)
        val outValue = TypedValue()
        // Example: a width of 1000 with a fraction of 0.25 gives a height of 750. The parent's
        // height spec is not used.
        resources.getValue(R.dimen.belly_rectangle_content_height, outValue, true)
        val multiplier = outValue.float
        super.onMeasure(
                MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec((width - (width * multiplier)).toInt(), MeasureSpec.EXACTLY))
    }
}
