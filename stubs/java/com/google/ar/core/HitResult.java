// Stand-in for Google ARCore (com.google.ar:core), which the registry does not serve: AR needs a
// camera device that this host lacks. It reports AR as unsupported and makes no frames.
package com.google.ar.core;

public class HitResult {
    private final Trackable trackable;
    private final Pose hitPose;

    public HitResult(Trackable trackable, Pose hitPose) {
        this.trackable = trackable;
        this.hitPose = hitPose;
    }

    public Trackable getTrackable() { return trackable; }
    public Pose getHitPose() { return hitPose; }
    public Anchor createAnchor() { return new Anchor(hitPose); }
}
