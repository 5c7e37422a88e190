/*
 * Frame payload that always writes the previous and current app state as two integer keys.
 */
package app.util;

import org.json.JSONException;
import org.json.JSONObject;

public final class StatePayload extends BaseEvent {
    public final int previous;
    public final int current;

    public StatePayload(int previous, int current) {
        this.previous = previous;
        this.current = current;
    }

    @Override
    public JSONObject toJson() throws JSONException {
        JSONObject object = super.toJson();
        object.put("fl.previous.app.state", previous);
        object.put("fl.current.app.state", current);
        return object;
    }
}
