/*
 * Eases from 0 toward 1 with a decaying oscillation, 1 − e^(−t/damping)·cos(frequency·t), so the
 * value overshoots before settling.
 */
package com.beldelor.hellobelly.utils.interpolators

import android.view.animation.Interpolator

class LikeBounceInterpolator : Interpolator {
    private var frequency = 10.0
    private var damping = 1.0

    override fun getInterpolation(time: Float): Float {
        return (-1 * Math.pow(Math.E, -time / damping) * Math.cos(frequency * time) + 1).toFloat()
    }
}
