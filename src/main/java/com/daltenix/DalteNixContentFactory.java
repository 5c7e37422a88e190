/*
 * Default content factory: it builds contents from JSON according to the type field.
 */
package com.daltenix;

import org.json.JSONObject;

/**
 * The SDK's own content factory: images, videos and image buttons.
 */
public class DalteNixContentFactory extends DalteNixContentFactoryBase {
    @Override
    public DalteNixContent contentFromJSONObject(JSONObject data) throws CraftARSDKException {
        int type = DalteNixContentBase.contentTypeFromJSON(data);
        switch (type) {
            case DalteNixContentBase.CONTENT_TYPE_IMAGE:
                return new DalteNixContent(data);
            case DalteNixContentBase.CONTENT_TYPE_VIDEO:
                return new DalteNixContentVideo(data);
            case DalteNixContentBase.CONTENT_TYPE_IMAGE_BUTTON:
                return new ContentImageButton(data);
            // 3d_model (2), unknown names and any other number all throw. The message quotes the
            // raw type value, for example 'Unsupported content type '3d_model'.'.
            default:
                throw new CraftARSDKException(0, "Unsupported content type '" + data.opt("type") + "'.");
        }
    }
}
