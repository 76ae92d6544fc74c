// Stand-in for Google Sceneform UX (com.google.ar.sceneform.ux), which the registry does not serve:
// it needs ARCore camera frames and a GPU renderer, which this host lacks. The gesture and
// selection plumbing works on the scene graph; nothing is drawn.
package com.google.ar.sceneform.ux;

public abstract class BaseTransformationController<T extends BaseGesture<T>>
        implements BaseGestureRecognizer.OnGestureStartedListener<T> {
    private final BaseTransformableNode transformableNode;
    private final BaseGestureRecognizer<T> gestureRecognizer;
    private T activeGesture;
    private boolean enabled = true;

    public BaseTransformationController(BaseTransformableNode transformableNode,
                                        BaseGestureRecognizer<T> gestureRecognizer) {
        this.transformableNode = transformableNode;
        this.gestureRecognizer = gestureRecognizer;
        // Subscribes once, at construction, and never unsubscribes, so enabled only blocks new
        // gestures in onGestureStarted; Sceneform instead adds and removes this listener as
        // enabled and its node's activity change.
        if (gestureRecognizer != null) gestureRecognizer.addOnGestureStartedListener(this);
    }

    public boolean isEnabled() { return enabled; }
    public void setEnabled(boolean enabled) { this.enabled = enabled; }
    public BaseTransformableNode getTransformableNode() { return transformableNode; }
    public BaseGestureRecognizer<T> getGestureRecognizer() { return gestureRecognizer; }
    public boolean isTransforming() { return activeGesture != null; }
    public T getActiveGesture() { return activeGesture; }

    @Override
    public void onGestureStarted(T gesture) {
        if (isTransforming() || !enabled || !canStartTransformation(gesture)) return;
        activeGesture = gesture;
        gesture.setGestureEventListener(new BaseGesture.OnGestureEventListener<T>() {
            @Override
            public void onUpdated(T g) {
                onContinueTransformation(g);
            }

            @Override
            public void onFinished(T g) {
                onEndTransformation(g);
                activeGesture = null;
            }
        });
    }

    protected abstract boolean canStartTransformation(T gesture);

    protected abstract void onContinueTransformation(T gesture);

    protected abstract void onEndTransformation(T gesture);
}
