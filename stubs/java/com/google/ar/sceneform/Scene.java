// Stand-in for Google Sceneform (com.google.ar.sceneform), which the registry does not serve: it
// renders through a GPU and ARCore camera frames, which this host lacks. It keeps the scene graph
// (nodes, parents, positions, listeners) without drawing it.
package com.google.ar.sceneform;

import java.util.ArrayList;

public class Scene extends NodeParent {
    public interface OnUpdateListener {
        void onUpdate(FrameTime frameTime);
    }

    private final ArSceneView view;
    private final ArrayList<OnUpdateListener> onUpdateListeners = new ArrayList<>();

    public Scene(ArSceneView view) { this.view = view; }

    public ArSceneView getView() { return view; }

    public void addOnUpdateListener(OnUpdateListener listener) {
        if (!onUpdateListeners.contains(listener)) onUpdateListeners.add(listener);
    }

    public void removeOnUpdateListener(OnUpdateListener listener) { onUpdateListeners.remove(listener); }

    @Override
    public void onAddChild(Node child) { super.onAddChild(child); }

    @Override
    public void onRemoveChild(Node child) { super.onRemoveChild(child); }

    /** Runs one frame: the update listeners, then every node. */
    public void dispatchUpdate(FrameTime frameTime) {
        for (OnUpdateListener listener : new ArrayList<>(onUpdateListeners)) listener.onUpdate(frameTime);
        for (Node child : getChildren()) updateTree(child, frameTime);
    }

    private static void updateTree(Node node, FrameTime frameTime) {
        node.onUpdate(frameTime);
        for (Node child : node.getChildren()) updateTree(child, frameTime);
    }
}
