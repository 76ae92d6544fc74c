/*
 * Lets property animators drive a view's layout width; reassigning the layout params triggers a
 * relayout.
 */
package com.beldelor.hellobelly.utils

import android.util.Property
import android.view.View

class WidthAnimationProperty : Property<View, Int>(Int::class.java, "width") {

    override fun get(view: View) = view.width

    override fun set(view: View, value: Int) {
        view.layoutParams.width = value
        view.layoutParams = view.layoutParams
    }
}
