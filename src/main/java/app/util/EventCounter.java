/*
 * Marks a parameter payload as an ANALYTICS_EVENT frame. Its static counter is shared across
 * threads for numbering.
 */
package app.util;

import java.util.concurrent.atomic.AtomicInteger;

/**
 * A logged-event frame; idCounter numbers the events logged in this process.
 */
public final class EventCounter extends Event {
    public static final AtomicInteger idCounter = new AtomicInteger(0);

    public EventCounter(ParamsBuilder payload) {
        super(payload);
    }

    @Override
    public FrameType getType() {
        return FrameType.ANALYTICS_EVENT;
    }
}
