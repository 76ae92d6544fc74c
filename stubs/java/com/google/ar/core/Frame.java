// Stand-in for Google ARCore (com.google.ar:core), which the registry does not serve: AR needs a
// camera device that this host lacks. It reports AR as unsupported and makes no frames.
package com.google.ar.core;

import java.util.ArrayList;
import java.util.List;

/** One camera frame: its camera state and the planes seen in it (none on this host). */
public class Frame {
    private final Camera camera;
    private final List<Plane> planes;

    public Frame(Camera camera, List<Plane> planes) {
        this.camera = camera;
        this.planes = planes;
    }

    public Camera getCamera() { return camera; }

    /** Every plane is hit, at its center: the host has no camera geometry to cast a ray through. */
    public List<HitResult> hitTest(float x, float y) {
        List<HitResult> hits = new ArrayList<>();
        for (Plane plane : planes) hits.add(new HitResult(plane, plane.getCenterPose()));
        return hits;
    }
}
