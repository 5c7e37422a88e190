/*
 * A video content with nothing of its own: it passes the content's JSON straight to
 * DalteNixContentVideo.
 */
package com.daltenix;

import org.json.JSONObject;

/**
 * The video content the app's content factory builds (type video).
 */
public class ContentVideo extends DalteNixContentVideo {
    public ContentVideo(JSONObject contentJSONObject) throws CraftARSDKException {
        super(contentJSONObject);
    }
}
