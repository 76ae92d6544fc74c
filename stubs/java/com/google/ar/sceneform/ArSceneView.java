// Stand-in for Google Sceneform (com.google.ar.sceneform), which the registry does not serve: it
// renders through a GPU and ARCore camera frames, which this host lacks. It keeps the scene graph
// (nodes, parents, positions, listeners) without drawing it.
package com.google.ar.sceneform;

import android.content.Context;
import android.widget.FrameLayout;

import com.google.ar.core.Frame;

public class ArSceneView extends FrameLayout {
    private final Scene scene = new Scene(this);
    private Frame arFrame;

    public ArSceneView(Context context) { super(context); }

    public Scene getScene() { return scene; }

    /** The last camera frame; null until a camera delivers one (never, on this host). */
    public Frame getArFrame() { return arFrame; }

    public void resume() {
    }

    public void pause() {
    }

    public void destroy() {
        arFrame = null;
    }
}
