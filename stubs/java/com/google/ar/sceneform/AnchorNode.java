// Stand-in for Google Sceneform (com.google.ar.sceneform), which the registry does not serve: it
// renders through a GPU and ARCore camera frames, which this host lacks. It keeps the scene graph
// (nodes, parents, positions, listeners) without drawing it.
package com.google.ar.sceneform;

import com.google.ar.core.Anchor;
import com.google.ar.core.Pose;
import com.google.ar.sceneform.math.Vector3;

public class AnchorNode extends Node {
    private Anchor anchor;
    private boolean smoothed = true;

    public AnchorNode() {
    }

    public AnchorNode(Anchor anchor) {
        setAnchor(anchor);
    }

    public void setAnchor(Anchor anchor) {
        this.anchor = anchor;
        if (anchor != null) {
            Pose pose = anchor.getPose();
            setLocalPosition(new Vector3(pose.tx(), pose.ty(), pose.tz()));
        }
    }

    public Anchor getAnchor() { return anchor; }

    public boolean isSmoothed() { return smoothed; }

    public void setSmoothed(boolean smoothed) { this.smoothed = smoothed; }
}
