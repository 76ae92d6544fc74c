/*
 * Draws a progress ring as an arc whose sweep angle stands for the progress, and can add a
 * centered percent label. setProgress converts a progress value to degrees and animates sweepAngle
 * toward it with a ValueAnimator. Each animation frame stores the new angle and invalidates the
 * view. onDraw then reads the view size, draws the arc, and, when showText is set, draws the
 * percentage worked back from the current angle. The color and width setters store their value and
 * redraw.
 */
package com.beldelor.hellobelly.views.belly

import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.RectF
import android.view.View
import android.view.animation.DecelerateInterpolator

class CircularProgressBar constructor(context: Context) : View(context) {

    private var duration = 0
    /**
     * 360 degrees is a full circle, and a progress of maxProgress maps onto it.
     */
    private var maxValue = 360f
    private var startAngle = 0f
    private var sweepAngle = 0f
    private var maxProgress = 100
    private var roundCap = false
    private var viewWidth = 0
    private var viewHeight = 0
    private var progressWidth = 0
    private var progressColor = 0
    private var textColor = 0
    private var showText = false
    private var paint: Paint = Paint()

    /**
     * Example: an angle of 180 gives 180 * 100 / 360 = 50, truncated toward zero.
     */
    private fun valueToProgress(angle: Float): Int {
        return (angle * maxProgress / maxValue).toInt()
    }

    /**
     * The division runs first, so each progress step is 3.6 degrees: progress 25 gives 90.
     */
    private fun progressToValue(progress: Int): Float {
        return maxValue / maxProgress * progress
    }

    private fun drawProgress(canvas: Canvas) {
        // Insetting the oval by half the stroke keeps the whole stroke inside the square of the
        // smaller side. Example: 200 by 300 with a width of 20 gives an oval from 10 to 190.
        val min = Math.min(viewWidth, viewHeight)
        val padding = progressWidth / 2.0f
        val max = min - padding
        val oval = RectF(padding, padding, max, max)
        paint.color = progressColor
        paint.strokeWidth = progressWidth.toFloat()
        paint.isAntiAlias = true
        paint.strokeCap = if (roundCap) Paint.Cap.ROUND else Paint.Cap.BUTT
        paint.style = Paint.Style.STROKE
        canvas.drawArc(oval, startAngle, sweepAngle, false, paint)
    }

    private fun drawText(canvas: Canvas) {
        paint.textSize = Math.min(viewWidth, viewHeight) / 5.0f
        paint.textAlign = Paint.Align.CENTER
        paint.strokeWidth = 0.0f
        paint.color = textColor
        val rectWidth = canvas.width / 2
        // Subtracting half of descent plus ascent (ascent is negative) centers the text vertically
        // on the canvas.
        val rectHeight = (canvas.height / 2 - (paint.descent() + paint.ascent()) / 2).toInt()
        canvas.drawText("${valueToProgress(sweepAngle)}%", rectWidth.toFloat(), rectHeight.toFloat(), paint)
    }

    private fun updateSize() {
        viewWidth = this.width
        viewHeight = this.height
    }

    private fun onAnimationUpdate(bar: CircularProgressBar, animation: ValueAnimator) {
        bar.sweepAngle = animation.animatedValue as Float
        bar.invalidate()
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        updateSize()
        drawProgress(canvas)
        if (showText)
            drawText(canvas)
    }

    /**
     * The animation starts from the current sweep, so a new value animates from wherever the ring
     * stands at that moment.
     */
    fun setProgress(progress: Int) {
        val animator = ValueAnimator.ofFloat(sweepAngle, progressToValue(progress))
        animator.interpolator = DecelerateInterpolator()
        animator.duration = duration.toLong()
        val bar = this
        val updateListener = ValueAnimator.AnimatorUpdateListener {
            onAnimationUpdate(bar, it)
        }
        animator.addUpdateListener(updateListener)
        animator.start()
    }

    fun setProgressColor(progressColor: Int) {
        this.progressColor = progressColor
        invalidate()
    }

    fun setProgressWidth(progressWidth: Int) {
        this.progressWidth = progressWidth
        invalidate()
    }

    fun setTextColor(textColor: Int) {
        this.textColor = textColor
        invalidate()
    }
}
