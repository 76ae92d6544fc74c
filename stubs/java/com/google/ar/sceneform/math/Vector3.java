// Stand-in for Google Sceneform (com.google.ar.sceneform), which the registry does not serve: it
// renders through a GPU and ARCore camera frames, which this host lacks. It keeps the scene graph
// (nodes, parents, positions, listeners) without drawing it.
package com.google.ar.sceneform.math;

public class Vector3 {
    public float x;
    public float y;
    public float z;

    public Vector3() {
    }

    public Vector3(float x, float y, float z) { set(x, y, z); }

    public Vector3(Vector3 v) { set(v.x, v.y, v.z); }

    public void set(float x, float y, float z) {
        this.x = x;
        this.y = y;
        this.z = z;
    }

    public static Vector3 zero() { return new Vector3(); }
    public static Vector3 one() { return new Vector3(1f, 1f, 1f); }
    public static Vector3 up() { return new Vector3(0f, 1f, 0f); }

    public static Vector3 add(Vector3 a, Vector3 b) { return new Vector3(a.x + b.x, a.y + b.y, a.z + b.z); }
    public static Vector3 subtract(Vector3 a, Vector3 b) { return new Vector3(a.x - b.x, a.y - b.y, a.z - b.z); }

    public Vector3 scaled(float a) { return new Vector3(x * a, y * a, z * a); }

    public float length() { return (float) Math.sqrt(x * x + y * y + z * z); }

    public Vector3 normalized() {
        float length = length();
        return length == 0f ? zero() : scaled(1f / length);
    }

    @Override
    public String toString() { return "[x=" + x + ", y=" + y + ", z=" + z + "]"; }
}
