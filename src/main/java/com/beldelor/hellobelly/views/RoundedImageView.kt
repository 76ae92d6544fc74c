/*
 * Image view that clips its drawing to a rounded rectangle covering its full bounds. The corner
 * radius comes from the RoundedImageView styleable, with a default of 30 pixels.
 */
package com.beldelor.hellobelly.views

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Canvas
import android.graphics.Path
import android.graphics.RectF
import android.util.AttributeSet
import android.widget.ImageView
import com.beldelor.hellobelly.R

@SuppressLint("AppCompatCustomView")
class RoundedImageView(context: Context, attrs: AttributeSet?) : ImageView(context, attrs) {

    private var cornerRadius = 0f

    init {
        val typedArray = context.obtainStyledAttributes(attrs, R.styleable.RoundedImageView, 0, 0)
        try {
            // Index 0 is the styleable's first attribute; when the layout does not set it, the
            // radius falls back to 30.
            cornerRadius = typedArray.getDimension(0, 30f)
        } finally {
            typedArray.recycle()
        }
    }

    @SuppressLint("DrawAllocation")
    override fun onDraw(canvas: Canvas) {
        val path = Path()
        val rect = RectF(0f, 0f, this.width.toFloat(), this.height.toFloat())
        path.addRoundRect(rect, cornerRadius, cornerRadius, Path.Direction.CW)
        // Clipping before super.onDraw limits the image content to the rounded shape. The
        // background is drawn earlier by View.draw, so it is not clipped.
        canvas.clipPath(path)
        super.onDraw(canvas)
    }
}
