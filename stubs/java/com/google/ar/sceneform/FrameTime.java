// Stand-in for Google Sceneform (com.google.ar.sceneform), which the registry does not serve: it
// renders through a GPU and ARCore camera frames, which this host lacks. It keeps the scene graph
// (nodes, parents, positions, listeners) without drawing it.
package com.google.ar.sceneform;

public class FrameTime {
    private long lastNanoTime;
    private long deltaNanoseconds;

    public void update(long frameTimeNanos) {
        deltaNanoseconds = lastNanoTime == 0 ? 0 : frameTimeNanos - lastNanoTime;
        lastNanoTime = frameTimeNanos;
    }

    public float getDeltaSeconds() { return deltaNanoseconds / 1_000_000_000f; }

    public float getStartSeconds() { return lastNanoTime / 1_000_000_000f; }
}
