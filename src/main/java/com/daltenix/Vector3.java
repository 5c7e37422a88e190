/*
 * A mutable holder of three doubles, read and written through plain getters and setters; nothing
 * ties the three coordinates together.
 */
package com.daltenix;

/**
 * A point or direction in 3D.
 */
public class Vector3 {
    private double mX, mY, mZ;

    public Vector3(double x, double y, double z) {
        mX = x;
        mY = y;
        mZ = z;
    }

    public double getX() { return mX; }
    public double getY() { return mY; }
    public double getZ() { return mZ; }
    public void setX(double x) { mX = x; }
    public void setY(double y) { mY = y; }
    public void setZ(double z) { mZ = z; }
}
