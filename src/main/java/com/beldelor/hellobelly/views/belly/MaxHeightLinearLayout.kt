/*
 * Linear layout that, once given a maximum height, measures against that cap instead of the
 * parent's height spec.
 */
package com.beldelor.hellobelly.views.belly

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout

class MaxHeightLinearLayout(context: Context, attrs: AttributeSet?) : LinearLayout(context, attrs) {

    private var maxHeight: Int? = null

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val customMeasureSpec = if (maxHeight == null) {
            heightMeasureSpec
        } else {
            // AT_MOST replaces the parent's spec outright. With a cap of 400 and a parent offering
            // exactly 600, the layout gets at most 400.
            MeasureSpec.makeMeasureSpec(maxHeight!!, MeasureSpec.AT_MOST)
        }
        super.onMeasure(widthMeasureSpec, customMeasureSpec)
    }

    /**
     * Only stores the cap, which takes effect on the next measure pass.
     */
    fun setMaxHeight(maxHeight: Int?) {
        this.maxHeight = maxHeight
    }

}
