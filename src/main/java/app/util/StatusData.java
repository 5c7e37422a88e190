/*
 * Immutable reporting status, shared by subtypes such as ScheduledReport, that StatusPayload reads
 * to build the session status frame. state must not be null there, because its value is read.
 */
package app.util;

/**
 * The reporting status: session state, times and report mode.
 */
public class StatusData {
    public final SessionState state;
    public final long time;
    public final long initialRunTime;
    public final long interval;
    public final int mode;
    public final boolean flag;

    public StatusData(SessionState state, long time, long initialRunTime, long interval, int mode, boolean flag) {
        this.state = state;
        this.time = time;
        this.initialRunTime = initialRunTime;
        this.interval = interval;
        this.mode = mode;
        this.flag = flag;
    }
}
