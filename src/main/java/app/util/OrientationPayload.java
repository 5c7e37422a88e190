/*
 * Frame payload for the app orientation, written under fl.app.orientation alongside the base
 * event's keys.
 */
package app.util;

import org.json.JSONException;
import org.json.JSONObject;

public final class OrientationPayload extends BaseEvent {
    public final int orientation;
    public final int kind;

    public OrientationPayload(int orientation, int kind) {
        this.orientation = orientation;
        this.kind = kind;
    }

    @Override
    public JSONObject toJson() throws JSONException {
        JSONObject object = super.toJson();
        object.put("fl.app.orientation", orientation);
        return object;
    }
}
