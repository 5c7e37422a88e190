/*
 * Frame payload that writes a StatusData's session state, times and report mode under their fl.*
 * keys.
 */
package app.util;

import org.json.JSONException;
import org.json.JSONObject;

public final class StatusPayload extends BaseEvent {
    public final StatusData status;

    public StatusPayload(StatusData status) {
        this.status = status;
    }

    @Override
    public JSONObject toJson() throws JSONException {
        JSONObject object = super.toJson();
        // status.state is dereferenced here, so a status with a null state makes toJson throw
        // NullPointerException.
        object.put("fl.session.state", status.state.value);
        object.put("fl.session.event.time", status.time);
        object.put("fl.initial.run.time", status.initialRunTime);
        object.put("fl.session.timeout", status.interval);
        object.put("fl.session.report.mode", status.mode);
        return object;
    }
}
