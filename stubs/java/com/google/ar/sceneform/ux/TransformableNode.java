// Stand-in for Google Sceneform UX (com.google.ar.sceneform.ux), which the registry does not serve:
// it needs ARCore camera frames and a GPU renderer, which this host lacks. The gesture and
// selection plumbing works on the scene graph; nothing is drawn.
package com.google.ar.sceneform.ux;

/** A node the user selects by a tap; its controllers move it (translation, scale and rotation need camera frames here, so none is added). */
public class TransformableNode extends BaseTransformableNode {
    public TransformableNode(TransformationSystem transformationSystem) {
        super(transformationSystem);
    }
}
