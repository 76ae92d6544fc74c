// Stand-in for Google ARCore (com.google.ar:core), which the registry does not serve: AR needs a
// camera device that this host lacks. It reports AR as unsupported and makes no frames.
package com.google.ar.core;

/** A detected flat surface: a rectangle of extentX by extentZ metres around its center pose. */
public class Plane implements Trackable {
    private final Pose centerPose;
    private final float extentX;
    private final float extentZ;

    public Plane(Pose centerPose, float extentX, float extentZ) {
        this.centerPose = centerPose;
        this.extentX = extentX;
        this.extentZ = extentZ;
    }

    public Pose getCenterPose() { return centerPose; }
    public float getExtentX() { return extentX; }
    public float getExtentZ() { return extentZ; }

    public boolean isPoseInExtents(Pose pose) {
        return Math.abs(pose.tx() - centerPose.tx()) <= extentX / 2f
                && Math.abs(pose.tz() - centerPose.tz()) <= extentZ / 2f;
    }

    @Override
    public TrackingState getTrackingState() { return TrackingState.TRACKING; }
}
