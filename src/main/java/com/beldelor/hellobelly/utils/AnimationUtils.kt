/*
 * Helpers for view animations: a bounce on a view, looping frame-by-frame drawables built from
 * bitmap resources, and alpha fades that also switch view visibility. The frame sets are lists of
 * drawable ids suited to createFrameAnimation, which decodes each one through the private sampling
 * decoder. Both fade methods follow one pattern: the view is made visible when a fade-in starts
 * and set to GONE when a fade-out ends. They differ in how they handle cancellation and whether
 * they report the end.
 */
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
     * Decodes a drawable resource into a bitmap, shrinking it by inSampleSize in each dimension;
     * the default of 1 keeps full size, while 4 would turn a 400 by 400 image into 100 by 100.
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
        // The interpolator set in code replaces any interpolator given by the animation resource
        // and gives the bounce its easing.
        animation.interpolator = LikeBounceInterpolator()
        animation.setAnimationListener(object : Animation.AnimationListener {
            override fun onAnimationStart(animation: Animation) {}
            override fun onAnimationRepeat(animation: Animation) {}
            // endTask runs once the bounce finishes; start and repeat events are ignored.
            override fun onAnimationEnd(animation: Animation) {
                endTask.run()
            }
        })
        view.startAnimation(animation)
    }

    fun createFrameAnimation(context: Context, images: IntArray, duration: Int): AnimationDrawable {
        val frame = AnimationDrawable()
        // Every frame is decoded at full size up front and gets the same duration, so memory grows
        // with both the number and the size of the images.
        images.forEach { picture ->
            val bmp = decodeSampledBitmap(context.resources, picture)
            frame.addFrame(BitmapDrawable(context.resources, bmp), duration)
        }
        // Not one-shot, so the drawable loops until stopped; an empty images array yields a
        // drawable with no frames.
        frame.isOneShot = false
        return frame
    }

    // drawable resource ids of the animation frames
    val frameIdsSet1 = intArrayOf(
        R.drawable.anim_frame_set1_1, R.drawable.anim_frame_set1_2, R.drawable.anim_frame_set1_3,
        R.drawable.anim_frame_set1_4, R.drawable.anim_frame_set1_5, R.drawable.anim_frame_set1_6,
        R.drawable.anim_frame_set1_7, R.drawable.anim_frame_set1_8, R.drawable.anim_frame_set1_9,
        R.drawable.anim_frame_set1_10
    )

    /**
     * The sets differ in length: sets 1 to 3 have ten frames, 4 and 5 have nine, 6 has eight and 7
     * has twelve. At a frame duration of 100 ms, one loop of set 7 takes 1.2 s and one loop of set
     * 6 takes 0.8 s.
     */
    val frameIdsSet2 = intArrayOf(
        R.drawable.anim_frame_set2_1, R.drawable.anim_frame_set2_2, R.drawable.anim_frame_set2_3,
        R.drawable.anim_frame_set2_4, R.drawable.anim_frame_set2_5, R.drawable.anim_frame_set2_6,
        R.drawable.anim_frame_set2_7, R.drawable.anim_frame_set2_8, R.drawable.anim_frame_set2_9,
        R.drawable.anim_frame_set2_10
    )

    val frameIdsSet3 = intArrayOf(
        R.drawable.anim_frame_set3_1, R.drawable.anim_frame_set3_2, R.drawable.anim_frame_set3_3,
        R.drawable.anim_frame_set3_4, R.drawable.anim_frame_set3_5, R.drawable.anim_frame_set3_6,
        R.drawable.anim_frame_set3_7, R.drawable.anim_frame_set3_8, R.drawable.anim_frame_set3_9,
        R.drawable.anim_frame_set3_10
    )

    val frameIdsSet4 = intArrayOf(
        R.drawable.anim_frame_set4_1, R.drawable.anim_frame_set4_2, R.drawable.anim_frame_set4_3,
        R.drawable.anim_frame_set4_4, R.drawable.anim_frame_set4_5, R.drawable.anim_frame_set4_6,
        R.drawable.anim_frame_set4_7, R.drawable.anim_frame_set4_8, R.drawable.anim_frame_set4_9
    )

    val frameIdsSet5 = intArrayOf(
        R.drawable.anim_frame_set5_1, R.drawable.anim_frame_set5_2, R.drawable.anim_frame_set5_3,
        R.drawable.anim_frame_set5_4, R.drawable.anim_frame_set5_5, R.drawable.anim_frame_set5_6,
        R.drawable.anim_frame_set5_7, R.drawable.anim_frame_set5_8, R.drawable.anim_frame_set5_9
    )

    val frameIdsSet6 = intArrayOf(
        R.drawable.anim_frame_set6_1, R.drawable.anim_frame_set6_2, R.drawable.anim_frame_set6_3,
        R.drawable.anim_frame_set6_4, R.drawable.anim_frame_set6_5, R.drawable.anim_frame_set6_6,
        R.drawable.anim_frame_set6_7, R.drawable.anim_frame_set6_8
    )

    val frameIdsSet7 = intArrayOf(
        R.drawable.anim_frame_set7_1, R.drawable.anim_frame_set7_2, R.drawable.anim_frame_set7_3,
        R.drawable.anim_frame_set7_4, R.drawable.anim_frame_set7_5, R.drawable.anim_frame_set7_6,
        R.drawable.anim_frame_set7_7, R.drawable.anim_frame_set7_8, R.drawable.anim_frame_set7_9,
        R.drawable.anim_frame_set7_10, R.drawable.anim_frame_set7_11, R.drawable.anim_frame_set7_12
    )

    /**
     * Returns the animator so callers can chain or cancel it; a cancel snaps the view to the
     * target alpha and visibility, so it does not stay half faded.
     */
    fun showHideWithAlphaAnimation(view: View, duration: Int, show: Boolean): ViewPropertyAnimator {
        return view.animate()
            .alpha(if (show) 1f else 0f)
            .setDuration(duration.toLong())
            .setListener(object : Animator.AnimatorListener {
                override fun onAnimationRepeat(animation: Animator) {}

                override fun onAnimationEnd(animation: Animator) {
                    // Only a faded-out view is hidden, and it is set to GONE so it also leaves the
                    // layout.
                    if (!show && view.visibility == View.VISIBLE)
                        view.visibility = View.GONE
                }

                override fun onAnimationCancel(animation: Animator) {
                    view.alpha = if (show) 1f else 0f
                    view.setVisible(show)
                }

                override fun onAnimationStart(animation: Animator) {
                    // A fade-in must make the view visible at the start, otherwise the rising
                    // alpha would not be seen.
                    if (show && view.visibility != View.VISIBLE)
                        view.visibility = View.VISIBLE
                }
            })
    }

    /**
     * Same fade as above, but onEnd is invoked from the end callback after any hiding, and the
     * cancel callback does nothing of its own.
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
