// Stand-in for Google Sceneform (com.google.ar.sceneform), which the registry does not serve: it
// renders through a GPU and ARCore camera frames, which this host lacks. It keeps the scene graph
// (nodes, parents, positions, listeners) without drawing it.
package com.google.ar.sceneform.rendering;

public abstract class Renderable {
    private boolean shadowCaster = true;
    private boolean shadowReceiver = true;

    public boolean isShadowCaster() { return shadowCaster; }
    public void setShadowCaster(boolean shadowCaster) { this.shadowCaster = shadowCaster; }
    public boolean isShadowReceiver() { return shadowReceiver; }
    public void setShadowReceiver(boolean shadowReceiver) { this.shadowReceiver = shadowReceiver; }
}
