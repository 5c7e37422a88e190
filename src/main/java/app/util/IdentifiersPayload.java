/*
 * Frame payload that adds the reported identifiers under fl.reported.id and the ad-tracking flag
 * under fl.ad.tracking to the base event's keys.
 */
package app.util;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.Map;

public final class IdentifiersPayload extends BaseEvent {
    public final Map ids;
    public final boolean enabled;

    public IdentifiersPayload(Map ids, boolean enabled) {
        this.ids = ids;
        this.enabled = enabled;
    }

    @Override
    public JSONObject toJson() throws JSONException {
        JSONObject object = super.toJson();
        JSONObject values = new JSONObject();
        // Keys are turned into strings, so two keys with the same text, such as 1 and "1",
        // collapse into one entry and the later one in iteration order wins. ids must not be null.
        for (Object entry : ids.entrySet()) {
            Map.Entry id = (Map.Entry) entry;
            values.put(String.valueOf(id.getKey()), id.getValue());
        }
        object.put("fl.reported.id", values);
        object.put("fl.ad.tracking", enabled);
        return object;
    }
}
