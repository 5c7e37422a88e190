/*
 * Serializes an event as the base class does, then adds a background-enabled flag and a fixed SDK
 * version code string.
 */
package app.util;

import org.json.JSONException;
import org.json.JSONObject;

public final class AttributesJson extends BaseEvent {
    @Override
    public final JSONObject toJson() throws JSONException {
        JSONObject object = super.toJson();
        object.put("fl.background.enabled", true);
        object.put("fl.sdk.version.code", "14040000");
        return object;
    }
}
