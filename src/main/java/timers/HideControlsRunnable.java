/*
 * Wraps a Runnable so callers can check fired afterwards to learn whether the timeout has run. The
 * flag is set before the action runs and is never cleared.
 */
package timers;

/**
 * The finder's timeout action: marks that the timeout has fired, then runs the action.
 */
public final class HideControlsRunnable implements Runnable {
    public final Runnable action;
    public boolean fired;

    public HideControlsRunnable(Runnable action) {
        this.action = action;
    }

    @Override
    public final void run() {
        fired = true;
        action.run();
    }
}
