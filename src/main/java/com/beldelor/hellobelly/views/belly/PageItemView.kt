/*
 * One segment of a row of page indicators. Inside a horizontal LinearLayout it takes an equal
 * weighted share of the width. It leaves a 5 pixel gap on its right unless it is the last segment,
 * and it uses belly_white when selected and belly_gray_transparent otherwise.
 */
package com.beldelor.hellobelly.views.belly

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.core.content.ContextCompat
import com.beldelor.hellobelly.R

class PageItemView(context: Context, private val selected: Boolean, private val isLast: Boolean)
    : View(context) {

    init {
        applyStyle()
    }

    private fun applyStyle() {
        val params = LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT, 1f)
        params.setMargins(0, 0, if (isLast) 0 else 5, 0)
        layoutParams = params
        val colorRes = if (selected) R.color.belly_white else R.color.belly_gray_transparent
        setBackgroundColor(ContextCompat.getColor(context, colorRes))
    }

}
