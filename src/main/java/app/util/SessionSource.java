/*
 * Queued provider holding session state: the start flag, timer, session info and current session
 * details, all filled in by Telemetry's constructor.
 */
package app.util;

import java.util.concurrent.atomic.AtomicBoolean;

import streaming.StreamingSession;

public final class SessionSource extends BaseTask {
    public Pair config;
    public AtomicBoolean started;
    public StreamingSession timer;
    public MultiHelper sessionInfo;
    public SessionDetails session;

    @Override
    public final void addListener(Consumer consumer) {
        super.addListener(consumer);
    }
}
