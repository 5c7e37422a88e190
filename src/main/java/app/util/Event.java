/*
 * Base of every frame: it keeps the payload and stamps both clocks at construction. getType names
 * the frame's kind, and getBody serializes the payload. The queued flag is set by markQueued and
 * cleared by prepare.
 */
package app.util;

import android.os.SystemClock;

import org.json.JSONException;

/**
 * A frame on its way to FrameWriter: its payload and the wall-clock and uptime moments it was made.
 */
public abstract class Event {
    public final BaseEvent payload;
    public Object context;
    public final long timestamp;
    /**
     * elapsedRealtime is monotonic and counts sleep, so durations computed from it survive
     * wall-clock changes that would skew timestamp.
     */
    public final long uptime;
    public boolean checksummed = true;
    public boolean queued;

    public Event(BaseEvent payload) {
        this.payload = payload;
        this.timestamp = System.currentTimeMillis();
        this.uptime = SystemClock.elapsedRealtime();
    }

    public abstract FrameType getType();

    /** The payload's JSON text; an empty object if the payload cannot be written. */
    public String getBody() {
        try {
            return payload.toJson().toString();
        } catch (JSONException e) {
            // A failing payload still yields a valid, empty JSON body instead of an exception.
            return "{}";
        }
    }

    public void markQueued() {
        queued = true;
    }

    public void prepare() {
        queued = false;
    }
}
