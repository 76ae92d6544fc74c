package com.beldelor.hellobelly.utils

import android.animation.Animator
import android.content.Context
import android.content.res.Resources
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.drawable.AnimationDrawable
import android.graphics.drawable.BitmapDrawable
import android.view.View
import android.view.ViewPropertyAnimator
import android.view.animation.Animation
import com.beldelor.hellobelly.R
import com.beldelor.hellobelly.extensions.setVisible
import com.beldelor.hellobelly.utils.interpolators.LikeBounceInterpolator

object AnimationUtils {
    /**
     * A sample size of 1 decodes at full size; 2 halves each side, so a 1000x800 image decodes as
     * 500x400, a quarter of the pixels.
     */
    private fun decodeSampledBitmap(
        res: Resources,
        resId: Int,
        inSampleSize: Int = 1
    ): Bitmap {
        val options = BitmapFactory.Options().apply {
            this.inSampleSize = inSampleSize
        }
        return BitmapFactory.decodeResource(res, resId, options)
    }

    fun bounceAnimation(view: View, endTask: Runnable) {
        val animation = android.view.animation.AnimationUtils.loadAnimation(
            view.context,
            R.anim.belly_scale_bounce
        )
        animation.interpolator = LikeBounceInterpolator()
        // endTask runs once the animation ends, not when it starts.
        animation.setAnimationListener(object : Animation.AnimationListener {
            override fun onAnimationStart(animation: Animation) {}
            override fun onAnimationRepeat(animation: Animation) {}
            override fun onAnimationEnd(animation: Animation) {
                endTask.run()
            }
        })
        view.startAnimation(animation)
    }

    /**
     * Every frame is decoded into its own bitmap up front, so memory grows with the number of
     * frames. Frames play in array order for duration ms each and loop because isOneShot is false.
     */
    fun createFrameAnimation(context: Context, images: IntArray, duration: Int): AnimationDrawable {
        val frame = AnimationDrawable()
        images.forEach { picture ->
            val bmp = decodeSampledBitmap(context.resources, picture)
            frame.addFrame(BitmapDrawable(context.resources, bmp), duration)
        }
        frame.isOneShot = false
        return frame
    }

    // drawable resource ids of the animation frames
    val frameIdsSet1 = intArrayOf(
        2131231196, 2131231198, 2131231199, 2131231200, 2131231201, 2131231202, 2131231203,
        2131231204, 2131231205, 2131231197
    )

    val frameIdsSet2 = intArrayOf(
        2131230951, 2131230953, 2131230954, 2131230955, 2131230956, 2131230957, 2131230958,
        2131230959, 2131230960, 2131230952
    )

    val frameIdsSet3 = intArrayOf(
        2131231049, 2131231051, 2131231052, 2131231053, 2131231054, 2131231055, 2131231056,
        2131231057, 2131231058, 2131231050
    )

    val frameIdsSet4 = intArrayOf(
        2131231215, 2131231216, 2131231217, 2131231218, 2131231219, 2131231220, 2131231221,
        2131231222, 2131231223
    )

    val frameIdsSet5 = intArrayOf(
        2131231206, 2131231207, 2131231208, 2131231209, 2131231210, 2131231211, 2131231212,
        2131231213, 2131231214
    )

    val frameIdsSet6 = intArrayOf(
        2131231224, 2131231225, 2131231226, 2131231227, 2131231228, 2131231229, 2131231230,
        2131231231
    )

    val frameIdsSet7 = intArrayOf(
        2131230885, 2131230889, 2131230890, 2131230891, 2131230892, 2131230893, 2131230894,
        2131230895, 2131230896, 2131230886, 2131230887, 2131230888
    )

    /**
     * Returns the animator so the caller can chain or cancel it. setListener replaces any listener
     * set earlier on this view's animator.
     */
    fun showHideWithAlphaAnimation(view: View, duration: Int, show: Boolean): ViewPropertyAnimator {
        return view.animate()
            .alpha(if (show) 1f else 0f)
            .setDuration(duration.toLong())
            .setListener(object : Animator.AnimatorListener {
                override fun onAnimationRepeat(animation: Animator) {}

                override fun onAnimationEnd(animation: Animator) {
                    // A hidden view ends as GONE, so it stops taking layout space; an INVISIBLE
                    // view is left as it is.
                    if (!show && view.visibility == View.VISIBLE)
                        view.visibility = View.GONE
                }

                override fun onAnimationCancel(animation: Animator) {
                    // A cancelled fade jumps straight to its final alpha and visibility, so the
                    // view is never left half faded.
                    view.alpha = if (show) 1f else 0f
                    view.setVisible(show)
                }

                override fun onAnimationStart(animation: Animator) {
                    // The view is made visible at the start, so the fade-in can be seen.
                    if (show && view.visibility != View.VISIBLE)
                        view.visibility = View.VISIBLE
                }
            })
    }

    /**
     * Same fade as above, but onEnd runs after the visibility change when the animation ends.
     */
    fun showHideWithAlphaAnimation(view: View, duration: Int, show: Boolean, onEnd: () -> Unit) {
        view.animate()
            .alpha(if (show) 1f else 0f)
            .setDuration(duration.toLong())
            .setListener(object : Animator.AnimatorListener {
                override fun onAnimationRepeat(animation: Animator) {}

                override fun onAnimationEnd(animation: Animator) {
                    if (!show && view.visibility == View.VISIBLE)
                        view.visibility = View.GONE
                    onEnd.invoke()
                }

                override fun onAnimationCancel(animation: Animator) {
                }

                override fun onAnimationStart(animation: Animator) {
                    if (show && view.visibility != View.VISIBLE)
                        view.visibility = View.VISIBLE
                }
            })
    }
}
