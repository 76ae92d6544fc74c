// Stand-in for Google Sceneform UX (com.google.ar.sceneform.ux), which the registry does not serve:
// it needs ARCore camera frames and a GPU renderer, which this host lacks. The gesture and
// selection plumbing works on the scene graph; nothing is drawn.
package com.google.ar.sceneform.ux;

import android.util.DisplayMetrics;
import android.view.MotionEvent;

import com.google.ar.sceneform.HitTestResult;

import java.util.ArrayList;

public class TransformationSystem {
    private final GesturePointersUtility gesturePointersUtility;
    private final ArrayList<BaseGestureRecognizer<?>> recognizers = new ArrayList<>();
    private SelectionVisualizer selectionVisualizer;
    private BaseTransformableNode selectedNode;

    /**
     * No gesture recognizer is added here, while Sceneform's constructor adds its drag, pinch and
     * twist recognizers.
     */
    public TransformationSystem(DisplayMetrics displayMetrics, SelectionVisualizer selectionVisualizer) {
        this.gesturePointersUtility = new GesturePointersUtility(displayMetrics);
        this.selectionVisualizer = selectionVisualizer;
    }

    public GesturePointersUtility getGesturePointersUtility() { return gesturePointersUtility; }

    public void addGestureRecognizer(BaseGestureRecognizer<?> gestureRecognizer) {
        recognizers.add(gestureRecognizer);
    }

    public SelectionVisualizer getSelectionVisualizer() { return selectionVisualizer; }

    public void setSelectionVisualizer(SelectionVisualizer selectionVisualizer) {
        if (selectedNode != null && this.selectionVisualizer != null) {
            this.selectionVisualizer.removeSelectionVisual(selectedNode);
        }
        this.selectionVisualizer = selectionVisualizer;
        if (selectedNode != null && selectionVisualizer != null) selectionVisualizer.applySelectionVisual(selectedNode);
    }

    public BaseTransformableNode getSelectedNode() { return selectedNode; }

    public boolean selectNode(BaseTransformableNode node) {
        // This stub always returns true. Sceneform returns false and keeps the selection while the
        // selected node is transforming.
        if (node == selectedNode) return true;
        if (selectedNode != null && selectionVisualizer != null) selectionVisualizer.removeSelectionVisual(selectedNode);
        selectedNode = node;
        if (node != null && selectionVisualizer != null) selectionVisualizer.applySelectionVisual(node);
        return true;
    }

    public void onTouch(HitTestResult hitTestResult, MotionEvent motionEvent) {
        for (BaseGestureRecognizer<?> recognizer : recognizers) recognizer.onTouch(hitTestResult, motionEvent);
    }
}
