/*
 * Mutable quaternion made of four doubles, with plain getters and setters. It is never normalised,
 * so callers must keep it a unit quaternion themselves if that matters.
 */
package com.daltenix;

/**
 * A rotation as a quaternion (x, y, z, w).
 */
public class Quaternion {
    private double mX, mY, mZ, mW;

    public Quaternion(double x, double y, double z, double w) {
        mX = x;
        mY = y;
        mZ = z;
        mW = w;
    }

    public double getX() { return mX; }
    public double getY() { return mY; }
    public double getZ() { return mZ; }
    public double getW() { return mW; }
    public void setX(double x) { mX = x; }
    public void setY(double y) { mY = y; }
    public void setZ(double z) { mZ = z; }
    public void setW(double w) { mW = w; }
}
