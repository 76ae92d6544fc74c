// Stand-in for Google Sceneform (com.google.ar.sceneform), which the registry does not serve: it
// renders through a GPU and ARCore camera frames, which this host lacks. It keeps the scene graph
// (nodes, parents, positions, listeners) without drawing it.
package com.google.ar.sceneform;

import android.view.MotionEvent;

import com.google.ar.sceneform.math.Quaternion;
import com.google.ar.sceneform.math.Vector3;
import com.google.ar.sceneform.rendering.Renderable;

public class Node extends NodeParent {
    public interface OnTapListener {
        void onTap(HitTestResult hitTestResult, MotionEvent motionEvent);
    }

    public interface OnTouchListener {
        boolean onTouch(HitTestResult hitTestResult, MotionEvent motionEvent);
    }

    private NodeParent parent;
    private Renderable renderable;
    private String name = "Node";
    private boolean enabled = true;
    private Vector3 localPosition = Vector3.zero();
    private Quaternion localRotation = Quaternion.identity();
    private Vector3 localScale = Vector3.one();
    private OnTapListener onTapListener;
    private OnTouchListener onTouchListener;

    /**
     * Unlike Sceneform, which throws when a node would become its own ancestor, this stub sets any
     * parent it is given.
     */
    public void setParent(NodeParent parent) {
        if (this.parent == parent) return;
        if (this.parent != null) this.parent.onRemoveChild(this);
        this.parent = parent;
        if (parent != null) parent.onAddChild(this);
    }

    NodeParent getParentNodeParent() { return parent; }

    public Node getParent() { return parent instanceof Node ? (Node) parent : null; }

    public Scene getScene() {
        NodeParent p = parent;
        while (p instanceof Node) p = ((Node) p).parent;
        return p instanceof Scene ? (Scene) p : null;
    }

    public Renderable getRenderable() { return renderable; }
    public void setRenderable(Renderable renderable) { this.renderable = renderable; }

    public String getName() { return name; }
    public void setName(String name) { this.name = name; }

    public boolean isEnabled() { return enabled; }
    public void setEnabled(boolean enabled) { this.enabled = enabled; }

    public Vector3 getLocalPosition() { return new Vector3(localPosition); }
    public void setLocalPosition(Vector3 position) { localPosition = new Vector3(position); }

    public Quaternion getLocalRotation() { return new Quaternion(localRotation); }
    public void setLocalRotation(Quaternion rotation) { localRotation = new Quaternion(rotation); }

    public Vector3 getLocalScale() { return new Vector3(localScale); }
    public void setLocalScale(Vector3 scale) { localScale = new Vector3(scale); }

    /** The position in the scene: the sum of the local positions up the chain (rotation and scale left out). */
    public Vector3 getWorldPosition() {
        Vector3 position = getLocalPosition();
        Node p = getParent();
        while (p != null) {
            position = Vector3.add(position, p.localPosition);
            p = p.getParent();
        }
        return position;
    }

    public void setOnTapListener(OnTapListener listener) { onTapListener = listener; }
    public void setOnTouchListener(OnTouchListener listener) { onTouchListener = listener; }

    public boolean dispatchTouchEvent(HitTestResult hitTestResult, MotionEvent motionEvent) {
        if (onTouchListener != null && onTouchListener.onTouch(hitTestResult, motionEvent)) return true;
        // Any ACTION_UP counts as a tap in this stub; Sceneform's Node calls onTap only when the
        // up follows a down on the same node within the touch slop.
        if (onTapListener != null && motionEvent.getActionMasked() == MotionEvent.ACTION_UP) {
            onTapListener.onTap(hitTestResult, motionEvent);
            return true;
        }
        return false;
    }

    public void onUpdate(FrameTime frameTime) {
    }
}
