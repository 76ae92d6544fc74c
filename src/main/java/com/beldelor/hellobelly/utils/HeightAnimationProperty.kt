/*
 * Animatable height property: get reads the view's current height, and set writes the layout
 * params and reassigns them so the view lays out again.
 */
package com.beldelor.hellobelly.utils

import android.util.Property
import android.view.View

class HeightAnimationProperty: Property<View, Int>(Int::class.java, "height") {

    override fun get(`object`: View): Int {
        return `object`.height
    }

    override fun set(`object`: View?, value: Int?) {
        `object`!!.layoutParams.height = value!!
        `object`.layoutParams = `object`.layoutParams
    }

}
