/*
 * Sizes every child of a linear list to a fraction of the list's content area along its scroll
 * axis, so the next item partly shows. Each generate...LayoutParams override passes the parent's
 * params through applyPeekRatio, which sets width when horizontal or height when vertical. The
 * ratio comes from a dimen resource in the first constructor and stays 0.7 otherwise.
 */
package com.beldelor.hellobelly.utils.recyclerview

import android.content.Context
import android.util.AttributeSet
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.beldelor.hellobelly.R

class PeekingLinearLayoutManager : LinearLayoutManager {
    private var peekRatio: Float = 0.7F

    constructor(
        context: Context?,
        orientation: Int = LinearLayoutManager.VERTICAL,
        reverseLayout: Boolean = false,
        isToday: Boolean = false
    ) : super(context, orientation, reverseLayout) {
        // A null context or resources falls back to 0.7; isToday picks which dimen supplies the
        // ratio.
        this.peekRatio = context?.resources?.getFloat(
            when (isToday) {
                true -> R.dimen.belly_rectangle_today_content_ratio
                else -> R.dimen.belly_rectangle_card_content_ratio
            }
        ) ?: 0.7f
    }

    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int, defStyleRes: Int) : super(
        context,
        attrs,
        defStyleAttr,
        defStyleRes
    )

    /**
     * Padding is subtracted so the ratio applies only to the area children can occupy.
     */
    private fun getContentWidth(): Int {
        return this.width - this.paddingStart - this.paddingEnd
    }

    private fun getContentHeight(): Int {
        return this.height - this.paddingTop - this.paddingBottom
    }

    private fun applyPeekRatio(params: RecyclerView.LayoutParams): RecyclerView.LayoutParams {
        when (this.orientation) {
            LinearLayoutManager.HORIZONTAL -> {
                // Example: width 1000 with 50 padding on each side and ratio 0.7 gives (900 *
                // 0.7).toInt() = 630.
                params.width = (getContentWidth() * this.peekRatio).toInt()
            }
            LinearLayoutManager.VERTICAL -> {
                params.height = (getContentHeight() * this.peekRatio).toInt()
            }
        }

        return params
    }

    override fun generateDefaultLayoutParams(): RecyclerView.LayoutParams {
        return applyPeekRatio(super.generateDefaultLayoutParams())
    }

    override fun generateLayoutParams(lp: ViewGroup.LayoutParams?): RecyclerView.LayoutParams {
        return applyPeekRatio(super.generateLayoutParams(lp))
    }

    override fun generateLayoutParams(c: Context?, attrs: AttributeSet?): RecyclerView.LayoutParams {
        return applyPeekRatio(super.generateLayoutParams(c, attrs))
    }

    companion object
}
