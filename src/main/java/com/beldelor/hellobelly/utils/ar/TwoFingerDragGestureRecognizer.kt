/*
 * Detects a drag made with two fingers and reports, on each update, how far the midpoint of the
 * two fingers moved vertically. tryCreateGestureStart builds a TwoFingerDragGesture when exactly a
 * second finger lands. The gesture waits in canStart until the midpoint has moved past a slop
 * distance. Once started, onStart claims both pointer ids in the shared GesturePointersUtility so
 * other gestures skip those fingers, and onFinish hands them back.
 */
package com.beldelor.hellobelly.utils.ar

import android.view.MotionEvent
import com.google.ar.sceneform.HitTestResult
import com.google.ar.sceneform.ux.BaseGesture
import com.google.ar.sceneform.ux.BaseGestureRecognizer
import com.google.ar.sceneform.ux.GesturePointersUtility

/**
 * Recognizes a drag made with two fingers moving together; RaiseTransformableNode raises or
 * lowers the model with it, while one-finger drags stay with the default translation.
 */
class TwoFingerDragGestureRecognizer(gesturePointersUtility: GesturePointersUtility?) :
    BaseGestureRecognizer<TwoFingerDragGestureRecognizer.TwoFingerDragGesture>(gesturePointersUtility) {

    /**
     * The first finger arrives as ACTION_DOWN and a third as a pointer-down with a count of 3, so
     * neither of them starts a gesture.
     */
    override fun tryCreateGestureStart(hitTestResult: HitTestResult, motionEvent: MotionEvent) {
        // A gesture starts when the second finger goes down and neither finger is taken by another gesture.
        if (motionEvent.actionMasked != MotionEvent.ACTION_POINTER_DOWN || motionEvent.pointerCount != 2) return
        // Ids are kept rather than indices, because a pointer's index can change between events
        // when other fingers lift.
        val firstId = motionEvent.getPointerId(0)
        val secondId = motionEvent.getPointerId(1)
        if (gesturePointersUtility.isPointerIdRetained(firstId) ||
            gesturePointersUtility.isPointerIdRetained(secondId)) return
        // From here the base recognizer passes each later event to this gesture.
        addGesture(TwoFingerDragGesture(gesturePointersUtility, motionEvent, firstId, secondId))
    }

    class TwoFingerDragGesture(
        gesturePointersUtility: GesturePointersUtility,
        motionEvent: MotionEvent,
        private val firstId: Int,
        private val secondId: Int
    ) : BaseGesture<TwoFingerDragGesture>(gesturePointersUtility) {

        /**
         * The midpoint Y at the previous update; averageY also returns it when a finger is
         * missing.
         */
        private var lastY = 0f
        /**
         * Fixed at creation; the slop in canStart is measured from here.
         */
        private val startY: Float

        /** Vertical movement since the last update, in pixels (positive is down the screen). */
        var deltaY = 0f
            private set

        init {
            lastY = averageY(motionEvent)
            startY = lastY
        }

        /**
         * Example: fingers at Y 400 and 600 give 500. If either id is not in the event (index -1),
         * it returns lastY, which reads as no movement instead of a jump.
         */
        private fun averageY(event: MotionEvent): Float {
            val first = event.findPointerIndex(firstId)
            val second = event.findPointerIndex(secondId)
            if (first < 0 || second < 0) return lastY
            return (event.getY(first) + event.getY(second)) / 2f
        }

        /**
         * Another gesture may have claimed a finger since this one was created; then it gives up.
         */
        override fun canStart(hitTestResult: HitTestResult, motionEvent: MotionEvent): Boolean {
            if (gesturePointersUtility.isPointerIdRetained(firstId) ||
                gesturePointersUtility.isPointerIdRetained(secondId)) {
                cancel()
                return false
            }
            if (motionEvent.actionMasked == MotionEvent.ACTION_MOVE) {
                // Starts once both fingers have moved the slop distance.
                val moved = Math.abs(averageY(motionEvent) - startY)
                // The absolute value lets a drag up or down start it. At 160 px per inch, a 30 px
                // move is about 0.19 in, which passes the 0.1 in slop.
                return gesturePointersUtility.pixelsToInches(moved) >= SLOP_INCHES
            }
            if (motionEvent.actionMasked == MotionEvent.ACTION_POINTER_UP ||
                motionEvent.actionMasked == MotionEvent.ACTION_UP ||
                motionEvent.actionMasked == MotionEvent.ACTION_CANCEL) cancel()
            return false
        }

        /**
         * lastY restarts here, so the first deltaY holds only the movement after the start and not
         * the slop travel.
         */
        override fun onStart(hitTestResult: HitTestResult, motionEvent: MotionEvent) {
            gesturePointersUtility.retainPointerId(firstId)
            gesturePointersUtility.retainPointerId(secondId)
            lastY = averageY(motionEvent)
        }

        override fun updateGesture(hitTestResult: HitTestResult, motionEvent: MotionEvent): Boolean {
            when (motionEvent.actionMasked) {
                MotionEvent.ACTION_MOVE -> {
                    val y = averageY(motionEvent)
                    deltaY = y - lastY
                    lastY = y
                    // Only a real move counts as an update. Example: lastY 500 and new 488 give
                    // deltaY -12, which is an upward drag.
                    return deltaY != 0f
                }
                // ACTION_POINTER_UP fires when any finger lifts while others stay down, so lifting
                // any finger ends the drag.
                MotionEvent.ACTION_POINTER_UP, MotionEvent.ACTION_UP -> complete()
                MotionEvent.ACTION_CANCEL -> cancel()
            }
            return false
        }

        override fun onCancel() {}

        /**
         * Releasing the ids lets later gestures use these fingers again.
         */
        override fun onFinish() {
            gesturePointersUtility.releasePointerId(firstId)
            gesturePointersUtility.releasePointerId(secondId)
        }

        /**
         * The base class uses this typed self reference when it hands the gesture to listeners.
         */
        override fun getSelf(): TwoFingerDragGesture = this

        private companion object {
            /**
             * The distance, in inches, that the midpoint must move before the drag starts.
             */
            const val SLOP_INCHES = 0.1f
        }
    }
}
