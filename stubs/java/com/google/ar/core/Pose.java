// Stand-in for Google ARCore (com.google.ar:core), which the registry does not serve: AR needs a
// camera device that this host lacks. It reports AR as unsupported and makes no frames.
package com.google.ar.core;

public class Pose {
    public static final Pose IDENTITY = new Pose(new float[]{0f, 0f, 0f}, new float[]{0f, 0f, 0f, 1f});

    private final float[] translation;
    private final float[] rotation;

    public Pose(float[] translation, float[] rotation) {
        this.translation = translation.clone();
        this.rotation = rotation.clone();
    }

    public float tx() { return translation[0]; }
    public float ty() { return translation[1]; }
    public float tz() { return translation[2]; }
    public float qx() { return rotation[0]; }
    public float qy() { return rotation[1]; }
    public float qz() { return rotation[2]; }
    public float qw() { return rotation[3]; }
}
