// Stand-in for Google Sceneform UX (com.google.ar.sceneform.ux), which the registry does not serve:
// it needs ARCore camera frames and a GPU renderer, which this host lacks. The gesture and
// selection plumbing works on the scene graph; nothing is drawn.
package com.google.ar.sceneform.ux;

import android.view.MotionEvent;

import com.google.ar.sceneform.HitTestResult;

import java.util.ArrayList;

public abstract class BaseGestureRecognizer<T extends BaseGesture<T>> {
    public interface OnGestureStartedListener<T extends BaseGesture<T>> {
        void onGestureStarted(T gesture);
    }

    protected final GesturePointersUtility gesturePointersUtility;
    protected final ArrayList<T> gestures = new ArrayList<>();
    private final ArrayList<OnGestureStartedListener<T>> gestureStartedListeners = new ArrayList<>();

    public BaseGestureRecognizer(GesturePointersUtility gesturePointersUtility) {
        this.gesturePointersUtility = gesturePointersUtility;
    }

    public void addOnGestureStartedListener(OnGestureStartedListener<T> listener) {
        if (!gestureStartedListeners.contains(listener)) gestureStartedListeners.add(listener);
    }

    public void removeOnGestureStartedListener(OnGestureStartedListener<T> listener) {
        gestureStartedListeners.remove(listener);
    }

    public void onTouch(HitTestResult hitTestResult, MotionEvent motionEvent) {
        // Existing gestures get each event before tryCreateGestureStart runs, so a gesture created
        // from this event first sees the next one. Sceneform's recognizer creates gestures first
        // and then passes them the same event.
        for (T gesture : new ArrayList<>(gestures)) {
            gesture.onTouch(hitTestResult, motionEvent);
            if (gesture.justStarted()) dispatchGestureStarted(gesture);
        }
        tryCreateGestureStart(hitTestResult, motionEvent);
        gestures.removeIf(BaseGesture::hasFinished);
    }

    protected void addGesture(T gesture) {
        gesture.setGestureEventListener(new BaseGesture.OnGestureEventListener<T>() {
            @Override
            public void onUpdated(T g) {
            }

            @Override
            public void onFinished(T g) {
                gestures.remove(g);
            }
        });
        gestures.add(gesture);
    }

    private void dispatchGestureStarted(T gesture) {
        for (OnGestureStartedListener<T> listener : gestureStartedListeners) listener.onGestureStarted(gesture);
    }

    protected abstract void tryCreateGestureStart(HitTestResult hitTestResult, MotionEvent motionEvent);
}
