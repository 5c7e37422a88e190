/*
 * Runnable that writes Long.MIN_VALUE into its SessionTimer's initialRunTime, the value that marks
 * the first run time as not yet recorded.
 */
package app.util;

/**
 * Kind 0 marks the first run time as not yet recorded.
 */
public final class SessionTimerTask implements Runnable {
    public final SessionTimer timer;
    public final int kind;

    public SessionTimerTask(SessionTimer timer, int kind) {
        this.timer = timer;
        this.kind = kind;
    }

    @Override
    public void run() {
        timer.initialRunTime = Long.MIN_VALUE;
    }
}
