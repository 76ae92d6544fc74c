// Stand-in for Google Sceneform UX (com.google.ar.sceneform.ux), which the registry does not serve:
// it needs ARCore camera frames and a GPU renderer, which this host lacks. The gesture and
// selection plumbing works on the scene graph; nothing is drawn.
package com.google.ar.sceneform.ux;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.google.ar.sceneform.ArSceneView;
import com.google.ar.sceneform.FrameTime;
import com.google.ar.sceneform.HitTestResult;
import com.google.ar.sceneform.Scene;

/** The AR view: a scene view over the camera, with touches routed to the transformation system. */
public class ArFragment extends Fragment implements Scene.OnUpdateListener {
    private ArSceneView arSceneView;
    private TransformationSystem transformationSystem;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        arSceneView = new ArSceneView(inflater.getContext());
        transformationSystem = new TransformationSystem(getResources().getDisplayMetrics(), null);
        arSceneView.setOnTouchListener((v, event) -> {
            transformationSystem.onTouch(new HitTestResult(), event);
            return true;
        });
        arSceneView.getScene().addOnUpdateListener(this);
        return arSceneView;
    }

    public ArSceneView getArSceneView() { return arSceneView; }

    public TransformationSystem getTransformationSystem() { return transformationSystem; }

    @Override
    public void onResume() {
        super.onResume();
        if (arSceneView != null) arSceneView.resume();
    }

    @Override
    public void onPause() {
        if (arSceneView != null) arSceneView.pause();
        super.onPause();
    }

    @Override
    public void onDestroy() {
        if (arSceneView != null) arSceneView.destroy();
        super.onDestroy();
    }

    /** Called each frame; the real one hides the plane-finding hint once a plane is tracked. */
    @Override
    public void onUpdate(FrameTime frameTime) {
    }
}
