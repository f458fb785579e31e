/*
 * Mutable float triple serving as Euler angles, rotation vectors and unit axes.
 */
package com.privalix.bridge.gyro;

public class Vector3 {
    public float x;
    public float y;
    public float z;

    public Vector3(float x, float y, float z) {
        this.x = x;
        this.y = y;
        this.z = z;
    }
}
