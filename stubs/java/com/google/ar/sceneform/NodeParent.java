// Stand-in for Google Sceneform (com.google.ar.sceneform), which the registry does not serve: it
// renders through a GPU and ARCore camera frames, which this host lacks. It keeps the scene graph
// (nodes, parents, positions, listeners) without drawing it.
package com.google.ar.sceneform;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public abstract class NodeParent {
    private final ArrayList<Node> children = new ArrayList<>();

    public final List<Node> getChildren() { return Collections.unmodifiableList(children); }

    public final void addChild(Node child) {
        if (child.getParentNodeParent() == this) return;
        child.setParent(this);
    }

    public final void removeChild(Node child) {
        if (children.contains(child)) child.setParent(null);
    }

    protected void onAddChild(Node child) { children.add(child); }

    protected void onRemoveChild(Node child) { children.remove(child); }
}
