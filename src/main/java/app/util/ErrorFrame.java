/*
 * Marks an error payload as an ANALYTICS_ERROR frame. Its static counter is shared by all
 * instances and safe to increment from any thread.
 */
package app.util;

import java.util.concurrent.atomic.AtomicInteger;

/**
 * An error frame; counter numbers the errors reported in this process.
 */
public final class ErrorFrame extends Event {
    public static final AtomicInteger counter = new AtomicInteger(0);

    public ErrorFrame(ErrorPayload payload) {
        super(payload);
    }

    @Override
    public FrameType getType() {
        return FrameType.ANALYTICS_ERROR;
    }
}
