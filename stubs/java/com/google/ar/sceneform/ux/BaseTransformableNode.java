// Stand-in for Google Sceneform UX (com.google.ar.sceneform.ux), which the registry does not serve:
// it needs ARCore camera frames and a GPU renderer, which this host lacks. The gesture and
// selection plumbing works on the scene graph; nothing is drawn.
package com.google.ar.sceneform.ux;

import android.view.MotionEvent;

import com.google.ar.sceneform.HitTestResult;
import com.google.ar.sceneform.Node;

import java.util.ArrayList;

public abstract class BaseTransformableNode extends Node implements Node.OnTapListener {
    private final TransformationSystem transformationSystem;
    private final ArrayList<BaseTransformationController<?>> controllers = new ArrayList<>();

    public BaseTransformableNode(TransformationSystem transformationSystem) {
        this.transformationSystem = transformationSystem;
        setOnTapListener(this);
    }

    public TransformationSystem getTransformationSystem() { return transformationSystem; }

    public boolean isTransforming() {
        for (BaseTransformationController<?> controller : controllers) {
            if (controller.isTransforming()) return true;
        }
        return false;
    }

    public boolean isSelected() {
        return transformationSystem != null && transformationSystem.getSelectedNode() == this;
    }

    public boolean select() {
        return transformationSystem != null && transformationSystem.selectNode(this);
    }

    protected void addTransformationController(BaseTransformationController<?> controller) {
        controllers.add(controller);
    }

    protected void removeTransformationController(BaseTransformationController<?> controller) {
        controllers.remove(controller);
    }

    @Override
    public void onTap(HitTestResult hitTestResult, MotionEvent motionEvent) {
        select();
    }
}
