package com.privalix.bridge.gyro;

/** A rotation by angle (radians) about the unit vector Axis. */
public class AxisAngle {
    public Vector3 Axis;
    public float angle;

    public AxisAngle(Vector3 axis, float angle) {
        this.Axis = axis;
        this.angle = angle;
    }
}
