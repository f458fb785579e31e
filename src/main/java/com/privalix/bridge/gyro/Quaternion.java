package com.privalix.bridge.gyro;

/** A rotation quaternion x·i + y·j + z·k + w, not necessarily of unit length. */
public class Quaternion {
    public float x;
    public float y;
    public float z;
    public float w;

    public Quaternion(float x, float y, float z, float w) {
        this.x = x;
        this.y = y;
        this.z = z;
        this.w = w;
    }
}
