// Stand-in for Google ARCore (com.google.ar:core), which the registry does not serve: AR needs a
// camera device that this host lacks. It reports AR as unsupported and makes no frames.
package com.google.ar.core;

public class Camera {
    private final TrackingState trackingState;

    public Camera(TrackingState trackingState) { this.trackingState = trackingState; }

    public TrackingState getTrackingState() { return trackingState; }
}
