/*
 * Image view that passes every touch event through a GestureDetector and reports only the
 * horizontal part of each scroll to one optional listener.
 */
package com.beldelor.hellobelly.views.belly

import android.content.Context
import android.util.AttributeSet
import android.view.GestureDetector
import android.view.MotionEvent
import androidx.appcompat.widget.AppCompatImageView

class ScrollImageView(context: Context, attrs: AttributeSet?) : AppCompatImageView(context, attrs) {

    private val gestureDetector: GestureDetector = GestureDetector(context, OnGestureListener());
    private var scrollListener: IHorizontalScrollListener? = null

    init {
        // The detector's result is returned, so when it reports an event as handled, the view's
        // own onTouchEvent does not receive it.
        this.setOnTouchListener { _, event ->
            return@setOnTouchListener gestureDetector.onTouchEvent(event)
        }
    }

    fun setHorizontalScrollListener(listener: IHorizontalScrollListener?) {
        scrollListener = listener
    }
    interface IHorizontalScrollListener {
        fun onScroll(distanceX: Float)
    }

    private inner class OnGestureListener : GestureDetector.SimpleOnGestureListener() {

        override fun onDown(e: MotionEvent): Boolean {
            // Consume the down event so that the following scroll events are delivered
            return true
        }

        /**
         * distanceX is the previous x minus the current x, so it is positive when the finger moves
         * left. The super call returns false, which reports the scroll as unhandled.
         */
        override fun onScroll(e1: MotionEvent?, e2: MotionEvent, distanceX: Float, distanceY: Float): Boolean {
            scrollListener?.let { it.onScroll(distanceX) }
            return super.onScroll(e1, e2, distanceX, distanceY)
        }
    }
}
