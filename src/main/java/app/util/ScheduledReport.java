/*
 * A StatusData subtype that adds nothing, so StatusPayload takes it like any other status.
 */
package app.util;

/**
 * The status the reporting provider publishes.
 */
public final class ScheduledReport extends StatusData {

    public ScheduledReport(SessionState state, long time, long initialRunTime, long interval, int mode, boolean flag) {
        super(state, time, initialRunTime, interval, mode, flag);
    }
}
