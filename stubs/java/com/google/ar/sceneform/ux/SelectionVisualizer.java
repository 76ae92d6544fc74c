// Stand-in for Google Sceneform UX (com.google.ar.sceneform.ux), which the registry does not serve:
// it needs ARCore camera frames and a GPU renderer, which this host lacks. The gesture and
// selection plumbing works on the scene graph; nothing is drawn.
package com.google.ar.sceneform.ux;

public interface SelectionVisualizer {
    void applySelectionVisual(BaseTransformableNode node);

    void removeSelectionVisual(BaseTransformableNode node);
}
