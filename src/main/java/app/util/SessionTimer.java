/*
 * Task that stamps each session report with the current time and the first-run time, picks an
 * interval based on the session state, and dispatches the result as a ScheduledReport.
 */
package app.util;

import storage.PreferenceStore;

import java.util.ArrayList;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicLong;

public final class SessionTimer extends BaseTask
{
    public long foregroundInterval;
    public long initialRunTime;
    public ArrayList listeners;
    public AtomicLong startTime;
    public AtomicLong lastTime;
    public AtomicBoolean timerEnabled;
    
    public static void scheduleReport(final SessionTimer sessionTimer, final SessionState sessionState, final int n, final boolean b) {
        final long currentTimeMillis = System.currentTimeMillis();
        // Long.MIN_VALUE marks the first-run time as unset. The first call records the current
        // time and stores it under "initial_run_time", and later calls reuse it.
        if (sessionTimer.initialRunTime == Long.MIN_VALUE) {
            sessionTimer.initialRunTime = currentTimeMillis;
            PreferenceStore.putLong("initial_run_time", currentTimeMillis);
        }
        long foregroundInterval;
        // Foreground uses the configured interval. Every other state, including UNKNOWN, uses a
        // fixed 60000.
        if (sessionState.equals(SessionState.FOREGROUND)) {
            foregroundInterval = sessionTimer.foregroundInterval;
        }
        else {
            foregroundInterval = 60000L;
        }
        sessionTimer.dispatch(new ScheduledReport(sessionState, currentTimeMillis, sessionTimer.initialRunTime, foregroundInterval, n, b));
    }
}
