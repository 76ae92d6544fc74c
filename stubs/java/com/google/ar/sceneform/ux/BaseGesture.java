// Stand-in for Google Sceneform UX (com.google.ar.sceneform.ux), which the registry does not serve:
// it needs ARCore camera frames and a GPU renderer, which this host lacks. The gesture and
// selection plumbing works on the scene graph; nothing is drawn.
package com.google.ar.sceneform.ux;

import android.view.MotionEvent;

import com.google.ar.sceneform.HitTestResult;
import com.google.ar.sceneform.Node;

public abstract class BaseGesture<T extends BaseGesture<T>> {
    public interface OnGestureEventListener<T extends BaseGesture<T>> {
        void onUpdated(T gesture);

        void onFinished(T gesture);
    }

    protected final GesturePointersUtility gesturePointersUtility;
    protected boolean hasStarted;
    protected boolean justStarted;
    protected boolean hasFinished;
    protected boolean wasCancelled;
    protected Node targetNode;
    private OnGestureEventListener<T> eventListener;

    public BaseGesture(GesturePointersUtility gesturePointersUtility) {
        this.gesturePointersUtility = gesturePointersUtility;
    }

    public boolean hasStarted() { return hasStarted; }
    public boolean justStarted() { return justStarted; }
    public boolean hasFinished() { return hasFinished; }
    public boolean wasCancelled() { return wasCancelled; }
    public Node getTargetNode() { return targetNode; }

    public float inchesToPixels(float inches) { return gesturePointersUtility.inchesToPixels(inches); }
    public float pixelsToInches(float pixels) { return gesturePointersUtility.pixelsToInches(pixels); }

    public void setGestureEventListener(OnGestureEventListener<T> listener) { eventListener = listener; }

    public void cancel() {
        wasCancelled = true;
        onCancel();
        complete();
    }

    public void onTouch(HitTestResult hitTestResult, MotionEvent motionEvent) {
        if (!hasStarted && canStart(hitTestResult, motionEvent)) {
            start(hitTestResult, motionEvent);
            return;
        }
        justStarted = false;
        if (hasStarted) {
            if (updateGesture(hitTestResult, motionEvent)) dispatchUpdateEvent();
        }
    }

    private void start(HitTestResult hitTestResult, MotionEvent motionEvent) {
        hasStarted = true;
        justStarted = true;
        onStart(hitTestResult, motionEvent);
        dispatchUpdateEvent();
    }

    private void dispatchUpdateEvent() {
        if (eventListener != null) eventListener.onUpdated(getSelf());
    }

    protected void complete() {
        hasFinished = true;
        if (hasStarted) {
            onFinish();
            if (eventListener != null) eventListener.onFinished(getSelf());
        }
    }

    protected abstract boolean canStart(HitTestResult hitTestResult, MotionEvent motionEvent);

    protected abstract void onStart(HitTestResult hitTestResult, MotionEvent motionEvent);

    protected abstract boolean updateGesture(HitTestResult hitTestResult, MotionEvent motionEvent);

    protected abstract void onCancel();

    protected abstract void onFinish();

    protected abstract T getSelf();
}
