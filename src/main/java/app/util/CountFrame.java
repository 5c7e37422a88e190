/*
 * Carries the number of dropped error frames as a payload. toJson writes count under
 * "fl.dropped.errors" on top of the base object.
 */
package app.util;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The count of dropped error frames.
 */
public final class CountFrame extends BaseEvent {
    public final int count;
    /**
     * kind is stored here but toJson does not write it.
     */
    public final int kind;

    public CountFrame(int count, int kind) {
        this.count = count;
        this.kind = kind;
    }

    @Override
    public JSONObject toJson() throws JSONException {
        JSONObject object = super.toJson();
        object.put("fl.dropped.errors", count);
        return object;
    }
}
