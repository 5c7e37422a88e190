/*
 * Base of all contents; turns a content's JSON type field into one of the type constants.
 */
package com.daltenix;

import org.json.JSONObject;

/**
 * Base of every AR content. The {@code type} of a content's JSON is one of the names below (or
 * its number): image 0, video 1, 3d_model 2, image_button 3.
 */
public abstract class DalteNixContentBase {
    public static final int CONTENT_TYPE_UNKNOWN = -1;
    public static final int CONTENT_TYPE_IMAGE = 0;
    public static final int CONTENT_TYPE_VIDEO = 1;
    public static final int CONTENT_TYPE_3D_MODEL = 2;
    public static final int CONTENT_TYPE_IMAGE_BUTTON = 3;

    private static final String[] TYPE_NAMES = {"image", "video", "3d_model", "image_button"};

    public static int contentTypeFromJSON(JSONObject content) {
        Object type = content.opt("type");
        if (type instanceof Number) {
            // A number is taken as it is, with no range check. For example 7 stays 7 and 2.9
            // becomes 2.
            return ((Number) type).intValue();
        }
        if (type instanceof String) {
            // A type name's index in the array is its type number, so the array order must match
            // the constants. Names must match exactly, so "Video" does not match.
            for (int i = 0; i < TYPE_NAMES.length; i++) {
                if (TYPE_NAMES[i].equals(type)) {
                    return i;
                }
            }
        }
        return CONTENT_TYPE_UNKNOWN;
    }
}
