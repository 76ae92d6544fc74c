// Stand-in for Google Sceneform (com.google.ar.sceneform), which the registry does not serve: it
// renders through a GPU and ARCore camera frames, which this host lacks. It keeps the scene graph
// (nodes, parents, positions, listeners) without drawing it.
package com.google.ar.sceneform;

public class HitTestResult {
    private Node node;

    public void setNode(Node node) { this.node = node; }

    public Node getNode() { return node; }
}
