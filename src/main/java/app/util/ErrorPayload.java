/*
 * Holds the immutable data of one reported error. toJson turns it into the frame body, written
 * under the "fl." keys on top of BaseEvent's empty object.
 */
package app.util;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.List;
import java.util.Map;

public final class ErrorPayload extends BaseEvent {
    public final int id;
    public final String type;
    public final long timestamp;
    public final String errorId;
    public final String message;
    public final String stackTrace;
    public final int severity;
    public final int kind;
    public final Map params;
    public final Map extras;
    public final List history;
    public final String nativeCrash;
    public final String nativeVersion;

    /**
     * Every field is assigned exactly as passed. The maps and list are kept by reference, so later
     * changes to them show up in toJson.
     */
    public ErrorPayload(int id, String type, long timestamp, String errorId, String message, String stackTrace,
            int severity, int kind, Map params, Map extras, List history, String nativeCrash, String nativeVersion) {
        this.id = id;
        this.type = type;
        this.timestamp = timestamp;
        this.errorId = errorId;
        this.message = message;
        this.stackTrace = stackTrace;
        this.severity = severity;
        this.kind = kind;
        this.params = params;
        this.extras = extras;
        this.history = history;
        this.nativeCrash = nativeCrash;
        this.nativeVersion = nativeVersion;
    }

    @Override
    public JSONObject toJson() throws JSONException {
        JSONObject object = super.toJson();
        object.put("fl.error.id", id);
        // Android's JSONObject.put removes the key when the value is null. A null type, name,
        // message or stack therefore leaves that key out instead of writing null.
        object.put("fl.error.type", type);
        object.put("fl.error.timestamp", timestamp);
        object.put("fl.error.name", errorId);
        object.put("fl.error.message", message);
        object.put("fl.error.stack", stackTrace);
        object.put("fl.error.severity", severity);
        if (params != null) {
            // Map keys must be strings for the JSONObject copy. A null map skips the key entirely
            // instead of writing an empty object.
            object.put("fl.error.params", new JSONObject(params));
        }
        if (history != null) {
            // The breadcrumbs list becomes a JSON array in its own order.
            object.put("fl.breadcrumbs", new JSONArray(history));
        }
        return object;
    }
}
