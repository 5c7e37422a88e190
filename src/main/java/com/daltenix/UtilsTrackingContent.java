/*
 * Converts the transform fields of a JSON content description into float arrays and an integer
 * code for tracking content. Each parser reads one optional key. A missing translation or scale
 * falls back to neutral values (zeros or ones), and a missing rotation yields null. A wrong length
 * or a non-numeric entry raises CraftARSDKException with code 0. rotationMatrixFromRotationEuler
 * turns the three angles returned by rotationEulerFromJSON into a 4x4 matrix for
 * android.opengl.Matrix.
 */
package com.daltenix;

import android.opengl.Matrix;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Common functions used for tracking content, both on-device, and cloud, and both on Tracking and Recognition objects.
 */
class UtilsTrackingContent {

    public UtilsTrackingContent() {
    }

    public static float[] translationFromJSON(JSONObject object) throws CraftARSDKException {
        JSONArray translationArray = object.optJSONArray("translation");
        // An absent key means no offset, so the caller always gets three components and never
        // null.
        if (translationArray == null) {
            return new float[]{0, 0, 0};
        } else if (translationArray.length() != 3) {
            throw new CraftARSDKException(0, "Translation has " + translationArray.length() + " values, should have 3.");
        }
        try {
            float[] translation = new float[3];
            for (int i = 0; i < 3; i++) {
                translation[i] = (float) translationArray.getDouble(i);
            }
            return translation;
        } catch (JSONException e) {
            throw new CraftARSDKException(0, "Invalid type in translation array");
        }
    }

    public static float[] rotationEulerFromJSON(JSONObject object) throws CraftARSDKException {
        JSONArray rotationArray = object.optJSONArray("rotation_euler");
        // Returning null lets callers tell a missing rotation from an explicit zero rotation, and
        // rotationMatrixFromRotationEuler turns null into the identity.
        if (rotationArray == null) {
            return null;
        } else if (rotationArray.length() != 3) {
            throw new CraftARSDKException(0, "Rotation Matrix has " + rotationArray.length() + " values, should have 3.");
        }
        try {
            float[] rotation = new float[3];
            for (int i = 0; i < 3; i++) {
                rotation[i] = (float) rotationArray.getDouble(i);
            }
            return rotation;
        } catch (JSONException e) {
            throw new CraftARSDKException(0, "Invalid type in rotation euler array");
        }
    }

    public static float[] rotationMatrixFromJSON(JSONObject object) throws CraftARSDKException {
        JSONArray rotationArray = object.optJSONArray("rotation_matrix");
        if (rotationArray == null) {
            return null;
        } else if (rotationArray.length() != 16) {
            throw new CraftARSDKException(0, "Rotation Matrix has " + rotationArray.length() + " values, should have 16.");
        }
        try {
            float[] rotation = new float[16];
            for (int i = 0; i < 16; i++) {
                rotation[i] = (float) rotationArray.getDouble(i);
            }
            return rotation;
        } catch (JSONException e) {
            throw new CraftARSDKException(0, "Invalid type in rotation matrix");
        }
    }

    public static float[] scaleFromJSON(JSONObject object) throws CraftARSDKException {
        JSONArray scaleArray = object.optJSONArray("scale");
        // An absent scale defaults to {1, 1, 1}, which leaves the size unchanged.
        if (scaleArray == null) {
            return new float[]{1, 1, 1};
        } else if (scaleArray.length() != 3) {
            throw new CraftARSDKException(0, "Scale has " + scaleArray.length() + " values, should have 3.");
        }
        try {
            return new float[]{(float) scaleArray.getDouble(0),
                    (float) scaleArray.getDouble(1),
                    (float) scaleArray.getDouble(2)};
        } catch (JSONException e) {
            throw new CraftARSDKException(0, "Invalid type in scale");
        }
    }

    public static int wrapModeFromJSON(JSONObject object) throws CraftARSDKException {
        // optString yields an empty string when the key is missing, which maps to 0. Matching is
        // exact and case-sensitive, so "Aspect_Fit" throws.
        String wrapMode = object.optString("wrap_mode");
        if (wrapMode.equals("scale_fill")) {
            return 1;
        } else if (wrapMode.equals("aspect_fit")) {
            return 2;
        } else if (wrapMode.equals("aspect_fill")) {
            return 3;
        } else if (wrapMode.equals("")) {
            return 0;
        } else {
            throw new CraftARSDKException(0,
                    "Invalid content wrap mode '" + wrapMode + "'.");
        }
    }

    public static float[] rotationMatrixFromRotationEuler(float[] eulerAngles) {
        float[] rotation = new float[16];
        Matrix.setIdentityM(rotation, 0);
        // Null leaves the identity matrix. Otherwise the array needs at least three angles, in
        // degrees, as rotateM expects.
        if (eulerAngles == null) {
            // No rotation
        } else {
            // Each rotateM post-multiplies, giving Rx·Ry·Rz, so a vector is turned about z first,
            // then y, then x. Reordering these calls changes the result whenever more than one
            // angle is nonzero.
            Matrix.rotateM(rotation, 0, eulerAngles[0], 1, 0, 0);
            Matrix.rotateM(rotation, 0, eulerAngles[1], 0, 1, 0);
            Matrix.rotateM(rotation, 0, eulerAngles[2], 0, 0, 1);
        }
        return rotation;
    }
}
