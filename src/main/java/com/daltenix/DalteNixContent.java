/*
 * An AR content read from JSON; its pose, alpha and wrap mode come from the UtilsTrackingContent
 * helpers. Every instance takes the next number from a process-wide counter, so it gets its own
 * content ID. Setters store the new value and then call updateContentAttributes. That method and
 * the other lifecycle hooks do nothing in this class, so a subclass must override them to act on
 * changes. setTouchEvent sends engine touches to the listeners set on the content.
 */
package com.daltenix;

import org.json.JSONObject;

/**
 * An AR content placed on a tracked item. Read from JSON: {@code type}, {@code id},
 * {@code hyperlink_url}, {@code alpha}, {@code draws_off_tracking} and the pose keys read by
 * UtilsTrackingContent ({@code translation}, {@code rotation_matrix} or {@code rotation_euler},
 * {@code scale}, {@code wrap_mode}).
 */
public class DalteNixContent extends DalteNixContentBase {
    /** Touch event types passed to {@link #setTouchEvent(int)}; an up event on the content is a tap. */
    public static final int TOUCH_DOWN = 0;
    public static final int TOUCH_UP = 1;
    public static final int TOUCH_IN = 2;
    public static final int TOUCH_OUT = 3;

    /**
     * Shared by every content and advanced under the class lock, so IDs start at 1 and two
     * contents never get the same one.
     */
    private static int sNextContentID = 1;

    public int mType = CONTENT_TYPE_UNKNOWN;
    public String mId = "";
    public String mHyperlinkUrl = "";
    /**
     * Holds 0 until something assigns a native pointer to it.
     */
    public long mNativeContentPtr;
    /** 0 created, 3 loaded, 4 failed to load. */
    public int mStatus;
    public int mContentID;
    /**
     * Set by onAppPause and cleared by onAppResume.
     */
    public boolean isAppInBg;
    public boolean mDrawsOffTracking;

    protected float mAlpha = 1.0F;
    protected float[] mTranslation = {0, 0, 0};
    /**
     * The default rotation is whatever the helper gives when it has no angles.
     */
    protected float[] mRotation = UtilsTrackingContent.rotationMatrixFromRotationEuler(null);
    protected float[] mScale = {1, 1, 1};
    protected int mWrapMode;

    DalteNixTouchEventInterface.OnContentClickListener mContentClickListener;
    DalteNixTouchEventInterface.OnTouchEventListener mTouchEventListener;

    public DalteNixContent() {
        synchronized (DalteNixContent.class) {
            mContentID = sNextContentID++;
        }
    }

    public DalteNixContent(JSONObject content) throws CraftARSDKException {
        // Runs the no-argument constructor first, so a content read from JSON also gets a content
        // ID.
        this();
        mType = contentTypeFromJSON(content);
        mId = content.optString("id");
        mHyperlinkUrl = content.optString("hyperlink_url");
        // A missing alpha means fully opaque, 1.0.
        mAlpha = (float) content.optDouble("alpha", 1.0);
        mDrawsOffTracking = content.optBoolean("draws_off_tracking", false);
        mTranslation = UtilsTrackingContent.translationFromJSON(content);
        float[] rotation = UtilsTrackingContent.rotationMatrixFromJSON(content);
        // An explicit rotation matrix wins. The Euler angles are read only when the helper finds
        // no matrix in the JSON.
        mRotation = rotation != null ? rotation
                : UtilsTrackingContent.rotationMatrixFromRotationEuler(UtilsTrackingContent.rotationEulerFromJSON(content));
        mScale = UtilsTrackingContent.scaleFromJSON(content);
        mWrapMode = UtilsTrackingContent.wrapModeFromJSON(content);
    }

    public float getAlpha() {
        return mAlpha;
    }

    public void setAlpha(float alpha) {
        mAlpha = alpha;
        // Runs after the field is stored, so an override sees the new value.
        updateContentAttributes();
    }

    /** A copy: change it and pass it to {@link #setScale(float[])}. */
    public float[] getScale() {
        return mScale.clone();
    }

    public void setScale(float[] scale) {
        // The array is copied, so later changes to the caller's array do not reach the content
        // until setScale is called again.
        mScale = scale.clone();
        updateContentAttributes();
    }

    public float[] getTranslation() {
        return mTranslation.clone();
    }

    public float[] getRotationMatrix() {
        return mRotation.clone();
    }

    public int getWrapMode() {
        return mWrapMode;
    }

    /** 1 scale_fill, 2 aspect_fit, 3 aspect_fill. */
    public void setWrapMode(int wrapMode) {
        mWrapMode = wrapMode;
        updateContentAttributes();
    }

    public void setContentClickListener(DalteNixTouchEventInterface.OnContentClickListener listener) {
        mContentClickListener = listener;
    }

    public void setContentTouchEventListener(DalteNixTouchEventInterface.OnTouchEventListener listener) {
        mTouchEventListener = listener;
    }

    /**
     * Called on the UI thread with the touches the engine finds on this content. An up event is
     * also a tap and goes to the click listener.
     */
    public void setTouchEvent(int touchEventType) {
        // The listener is read once, so the null check and the call use the same listener even if
        // it is changed meanwhile.
        DalteNixTouchEventInterface.OnTouchEventListener touch = mTouchEventListener;
        switch (touchEventType) {
            case TOUCH_DOWN:
                if (touch != null) touch.onTouchDown(this);
                break;
            case TOUCH_UP:
                if (touch != null) touch.onTouchUp(this);
                // The click fires after onTouchUp and does not depend on whether a touch listener
                // is set. Types outside 0 to 3 are ignored.
                DalteNixTouchEventInterface.OnContentClickListener click = mContentClickListener;
                if (click != null) click.onClick(this);
                break;
            case TOUCH_IN:
                if (touch != null) touch.onTouchIn(this);
                break;
            case TOUCH_OUT:
                if (touch != null) touch.onTouchOut(this);
                break;
        }
    }

    public void cancelContentLoad() {
    }

    public void clearContentResources() {
    }

    public void contentLoadFinalized(boolean contentLoadSuccess) {
        // Status becomes 3 on success and 4 on failure.
        mStatus = contentLoadSuccess ? 3 : 4;
    }

    public void drawWithItemPose(float[] itemTransform, float[] cameraTransform, int isBlack) {
    }

    @Override
    public void finalize() {
    }

    public void onAppFinish() {
    }

    public void onAppPause() {
        isAppInBg = true;
    }

    public void onAppResume() {
        isAppInBg = false;
    }

    public void trackingLost() {
    }

    public void trackingStarted() {
    }

    public void update() {
    }

    public void updateContentAttributes() {
    }
}
