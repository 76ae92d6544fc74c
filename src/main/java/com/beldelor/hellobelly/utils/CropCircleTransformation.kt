/*
 * Picasso transformation that center-crops a bitmap to a square and paints it as a circle through
 * a bitmap shader, producing round images.
 */
package com.beldelor.hellobelly.utils

import android.graphics.Bitmap
import android.graphics.BitmapShader
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Shader
import com.squareup.picasso.Transformation

class CropCircleTransformation : Transformation {

    /**
     * Crops the source to a centered square and draws it as a circle.
     *
     * @param source
     * @return
     */
    override fun transform(source: Bitmap): Bitmap {
        // For a 200x100 source, the side is 100 and the crop starts at x=50, y=0.
        val size = Math.min(source.width, source.height)

        val x = (source.width - size) / 2
        val y = (source.height - size) / 2

        val squaredBitmap = Bitmap.createBitmap(source, x, y, size, size)
        // Picasso requires the input to be recycled whenever a transformation returns a different
        // bitmap.
        if (squaredBitmap != source) {
            source.recycle()
        }

        val bitmap = Bitmap.createBitmap(size, size, source.config!!)

        val canvas = Canvas(bitmap)
        val paint = Paint(Paint.ANTI_ALIAS_FLAG or Paint.FILTER_BITMAP_FLAG or Paint.DITHER_FLAG)
        val shader = BitmapShader(squaredBitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP)
        paint.shader = shader

        val r = size / 2f
        // A radius one pixel under half the side keeps the anti-aliased edge inside the bitmap.
        canvas.drawCircle(r, r, r - 1, paint)

        squaredBitmap.recycle()
        return bitmap
    }

    /**
     * Picasso folds this into its cache keys; it is constant because the transformation has no
     * parameters.
     */
    override fun key(): String = "CropCircleTransformation()"
}
