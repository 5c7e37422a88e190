/*
 * Frame payload for location: it always writes the reporting and permission flags, and writes the
 * location only when there is one.
 */
package app.util;

import org.json.JSONException;
import org.json.JSONObject;

public final class LocationPayload extends BaseEvent {
    public final boolean enabled;
    public final boolean granted;
    public final Object location;

    public LocationPayload(boolean enabled, boolean granted, Object location) {
        this.enabled = enabled;
        this.granted = granted;
        this.location = location;
    }

    @Override
    public JSONObject toJson() throws JSONException {
        JSONObject object = super.toJson();
        object.put("fl.report.location.enabled", enabled);
        object.put("fl.location.permission.granted", granted);
        // A null location writes no key at all. Otherwise its toString text is stored, so the JSON
        // value is always a string.
        if (location != null) {
            object.put("fl.location", String.valueOf(location));
        }
        return object;
    }
}
