/*
 * Holds one pattern's ID, detection status, 3D position, rotation quaternion, width and height.
 * The ID is fixed at construction. Position and rotation can be updated component by component in
 * place, or the whole object can be replaced. Getters return the stored objects themselves, so a
 * Vector3 or Quaternion fetched earlier reflects later in-place updates but not later
 * replacements.
 */
package com.daltenix;

/**
 * Info about a detected pattern.
 */
class PatternInfo {

  /**
   * Starting as zero-filled objects means the component setters never meet a null; mPatternStatus,
   * by contrast, stays null until a setter runs.
   */
  private Quaternion mRotationQuaternion = new Quaternion(0,0,0,0);
  private Vector3  m3DPosition = new Vector3(0,0,0);
  private PATTERN_STATUS mPatternStatus;
  private int mPatternID;
  private int mPatternWidth;
  private int mPatternHeight;

  /**
   * Maps a numeric code: 0 to NOT_FOUND, 1 to DETECTED, 2 to TRACKED; any other value, such as 3
   * or -1, becomes UNDEFINED.
   */
  private void setPatternStatus(int mPatternStatus) {
    switch (mPatternStatus) {
      case 0:  this.mPatternStatus = PATTERN_STATUS.NOT_FOUND;
        break;
      case 1: this.mPatternStatus = PATTERN_STATUS.DETECTED;
        break;
      case 2: this.mPatternStatus = PATTERN_STATUS.TRACKED;
        break;
      default: this.mPatternStatus = PATTERN_STATUS.UNDEFINED;
        break;
    }
  }

  public void set3DPosition(double x, double y, double z) {
    this.m3DPosition.setX(x);
    this.m3DPosition.setY(y);
    this.m3DPosition.setZ(z);
  }

  public void setRotationQuaternion(double x, double y, double z, double w) {
    this.mRotationQuaternion.setX(x);
    this.mRotationQuaternion.setY(y);
    this.mRotationQuaternion.setZ(z);
    this.mRotationQuaternion.setW(w);
  }

  public void set3DPosition(Vector3 value) {
    m3DPosition = value;
  }

  public void setPatternStatus(PATTERN_STATUS value) {
    mPatternStatus = value;
  }

  public void setRotationQuaternion(Quaternion value) {
    mRotationQuaternion = value;
  }

  public PatternInfo(int mID) {
    mPatternID = mID;
  }

  private void setPatternDimensions(int width, int height) {
    mPatternWidth = width;
    mPatternHeight = height;
  }

  public Vector3 get3DPosition() {
    return m3DPosition;
  }

  public int getPatternHeight() {
    return mPatternHeight;
  }

  public int getPatternID() {
    return mPatternID;
  }

  public PATTERN_STATUS getPatternStatus() {
    return mPatternStatus;
  }

  public int getPatternWidth() {
    return mPatternWidth;
  }

  public Quaternion getRotationQuaternion() {
    return mRotationQuaternion;
  }

  public enum PATTERN_STATUS {
    NOT_FOUND,
    DETECTED,
    TRACKED,
    UNDEFINED
  }
}
