/*
 * Builds and queues one analytics-style event record when run. The constructor captures the name,
 * parameters, flags and timing, and execute() reads them back. It first clears a parameter map
 * larger than ten entries and reports only its size. It then sanitizes and truncates the name and
 * takes the next id from the shared EventCounter.idCounter. Everything is wrapped in a
 * ParamsBuilder inside an EventCounter and handed to the TaskQueue singleton.
 */
package app.util;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

public final class EventLogTask extends SafeRunnable {

    public final String name;
    public final int version;
    public final Map params;
    public final String extra;
    public final boolean fromBackground;
    public final boolean useSecure;
    public final long timeStamp;
    public final long duration;

    public EventLogTask(String name, HashMap params, boolean useSecure, boolean fromBackground, long timeStamp, long duration) {
        this.name = name;
        // This constructor always sets version 6 and leaves extra null; params keeps the caller's
        // own map, not a copy.
        this.version = 6;
        this.params = params;
        this.useSecure = useSecure;
        this.fromBackground = fromBackground;
        this.extra = null;
        this.timeStamp = timeStamp;
        this.duration = duration;
    }

    @Override
    public final void execute() {
        String eventName = name;
        int eventVersion = version;
        Map params = this.params;
        boolean timedEvent = useSecure;
        boolean fromBackground = this.fromBackground;
        String extra = this.extra;
        long timeStamp = this.timeStamp;
        long duration = this.duration;

        AtomicInteger counter = EventCounter.idCounter;

        // More than 10 parameters are dropped and only their count is reported
        HashMap<String, String> tooManyParamsMap = null;
        // Example: a map with 12 entries produces a system map holding the limit key with value
        // "12". The user map is built from the now-empty map; because clear() acts on the stored
        // reference, the caller's map is emptied too.
        if (params.size() > 10) {
            tooManyParamsMap = new HashMap<>();
            tooManyParamsMap.put("fl.parameter.limit.exceeded", String.valueOf(params.size()));
            params.clear();
        }

        String sanitizedName = app.io.StreamUtils.sanitize(eventName);
        // incrementAndGet on the static counter gives each event a distinct, increasing id even
        // when several tasks run concurrently.
        int eventId = counter.incrementAndGet();
        ArrayList list = new ArrayList();
        sanitizedName = app.io.StreamUtils.truncate(app.io.StreamUtils.sanitize(sanitizedName));

        // Both calls receive the same list instance, so whatever buildParams adds to it
        // accumulates across user and system parameters.
        HashMap userParams = ParamsBuilder.buildParams(list, params);
        // Without an exceeded limit, the system parameters are an empty map rather than null.
        HashMap systemParams = tooManyParamsMap != null
                ? ParamsBuilder.buildParams(list, tooManyParamsMap)
                : new HashMap();

        ParamsBuilder json = new ParamsBuilder(
                sanitizedName, eventId, eventVersion,
                userParams, systemParams,
                timedEvent, fromBackground, extra,
                timeStamp, duration, 0L
        );

        EventCounter event = new EventCounter(
                json);
        TaskQueue.getInstance().dispatchEvent(event);

        // Every branch only acquires and releases the ViewTarget class lock. this.params is the
        // map cleared above, so an oversized map takes the empty branch.
        if (this.params.isEmpty()) {
            if (this.useSecure) {
                if (this.fromBackground) {
                    synchronized (ViewTarget.class) {}
                    return;
                }
                synchronized (ViewTarget.class) {}
                return;
            }
            synchronized (ViewTarget.class) {}
            return;
        }
        if (this.useSecure) {
            if (this.fromBackground) {
                synchronized (ViewTarget.class) {}
                return;
            }
            synchronized (ViewTarget.class) {}
            return;
        }
        synchronized (ViewTarget.class) {}
    }
}
