/*
 * Helpers for converting density-independent sizes to pixels, reading the default display size and
 * checking whether the device reports OpenGL ES 3.0 or higher. checkGlEs3Support checks the SDK
 * level first, so releases below 24 return false without querying the device.
 */
package com.beldelor.hellobelly.utils

import android.app.Activity
import android.app.ActivityManager
import android.content.Context
import android.content.res.Resources
import android.graphics.Point
import android.os.Build
import android.util.TypedValue
import android.view.WindowManager

object ViewUtils {

    fun dpToPx(resources: Resources, dps: Int): Float {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dps.toFloat(),
                resources.displayMetrics)
    }

    /**
     * Converts dp to px and truncates value to Int. Desired for usage with sizes given in pixels
     */
    fun dpToPxInt(resources: Resources, dps: Int): Int {
        // The pixel value is truncated, not rounded: on a density of 1.5, 3 dp gives 4.5 px, which
        // becomes 4.
        return dpToPx(resources, dps).toInt()
    }

    fun getScreenSize(context: Context): Point {
        val wm = context.getSystemService(Context.WINDOW_SERVICE) as WindowManager
        val size = Point()
        // If defaultDisplay is null, the returned Point stays at 0,0.
        wm.defaultDisplay?.getSize(size)

        return size
    }

    fun checkGlEs3Support(activity: Activity): Boolean {
        return if (Build.VERSION.SDK_INT < 24) {
            false
        } else isOpenGlEs3Supported(activity)

    }

    fun isOpenGlEs3Supported(activity: Activity): Boolean {
        val openGlVersionString = (activity.getSystemService(
                Context.ACTIVITY_SERVICE) as ActivityManager).deviceConfigurationInfo.glEsVersion

        // glEsVersion is reported as "major.minor", so "3.2" passes and "2.0" returns false.
        return java.lang.Double.parseDouble(openGlVersionString) >= 3.0
    }
}
