// Stand-in for Google ARCore (com.google.ar:core), which the registry does not serve: AR needs a
// camera device that this host lacks. It reports AR as unsupported and makes no frames.
package com.google.ar.core;

public class Anchor {
    private final Pose pose;
    private TrackingState trackingState = TrackingState.TRACKING;

    public Anchor(Pose pose) { this.pose = pose; }

    public Pose getPose() { return pose; }

    public TrackingState getTrackingState() { return trackingState; }

    public void detach() { trackingState = TrackingState.STOPPED; }
}
