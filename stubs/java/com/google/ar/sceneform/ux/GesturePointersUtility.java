// Stand-in for Google Sceneform UX (com.google.ar.sceneform.ux), which the registry does not serve:
// it needs ARCore camera frames and a GPU renderer, which this host lacks. The gesture and
// selection plumbing works on the scene graph; nothing is drawn.
package com.google.ar.sceneform.ux;

import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.MotionEvent;

import com.google.ar.sceneform.math.Vector3;

import java.util.HashSet;

public class GesturePointersUtility {
    private final DisplayMetrics displayMetrics;
    private final HashSet<Integer> retainedPointerIds = new HashSet<>();

    public GesturePointersUtility(DisplayMetrics displayMetrics) { this.displayMetrics = displayMetrics; }

    public void retainPointerId(int pointerId) { retainedPointerIds.add(pointerId); }

    public void releasePointerId(int pointerId) { retainedPointerIds.remove(pointerId); }

    public boolean isPointerIdRetained(int pointerId) { return retainedPointerIds.contains(pointerId); }

    public float inchesToPixels(float inches) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_IN, inches, displayMetrics);
    }

    public float pixelsToInches(float pixels) {
        return pixels / TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_IN, 1f, displayMetrics);
    }

    public static Vector3 motionEventToPosition(MotionEvent me, int pointerId) {
        int index = me.findPointerIndex(pointerId);
        return new Vector3(me.getX(index), me.getY(index), 0f);
    }
}
