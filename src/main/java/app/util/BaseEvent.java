/*
 * Serves as the root of the JSON payloads. Each subclass calls super.toJson() and adds its own
 * keys to the fresh object.
 */
package app.util;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Base of the frame payloads; subclasses add their keys to this object.
 */
public class BaseEvent {
    public JSONObject toJson() throws JSONException {
        return new JSONObject();
    }
}
