/*
 * Frame payload for session info: the id, app kind, first-run flag and services status, each under
 * its fl.* key.
 */
package app.util;

import org.json.JSONException;
import org.json.JSONObject;

public final class SessionPayload extends BaseEvent {
    public final String installationId;
    public final int kind;
    public final boolean firstRun;
    public final int servicesStatus;

    public SessionPayload(String installationId, int kind, boolean firstRun, int servicesStatus) {
        this.installationId = installationId;
        this.kind = kind;
        this.firstRun = firstRun;
        this.servicesStatus = servicesStatus;
    }

    @Override
    public JSONObject toJson() throws JSONException {
        JSONObject object = super.toJson();
        // The installationId field is what goes out as fl.session.id. A null id leaves that key
        // out.
        object.put("fl.session.id", installationId);
        object.put("fl.app.kind", kind);
        object.put("fl.first.run", firstRun);
        object.put("fl.play.services.status", servicesStatus);
        return object;
    }
}
