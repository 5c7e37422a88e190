/*
 * Packs one deferred action into a Runnable. kind selects the action, manager is the object acted
 * on, and arg is its input. Each case casts manager or arg to the type it needs, so a mismatched
 * pairing fails with ClassCastException when the task runs.
 */
package app.util;

import java.util.TimeZone;

/**
 * A task whose work is chosen by kind; manager is the object the task works on.
 */
public final class DelayedTask implements Runnable {
    public final int kind;
    public final Object manager;
    public final Object arg;

    public DelayedTask(int kind, Object manager, Object arg) {
        this.kind = kind;
        this.manager = manager;
        this.arg = arg;
    }

    @Override
    public void run() {
        switch (kind) {
            case 1:
                // Continue-session millis for the reporting provider.
                ((SessionTimer) manager).foregroundInterval = (Long) arg;
                return;
            case 2: {
                ServiceCheckTask serviceCheckTask = (ServiceCheckTask) manager;
                // The key is resolved before dispatch, so the request is built with the current
                // key.
                serviceCheckTask.apiKey = ClientInfo.getInstance().resolve();
                ServiceCheckTask.buildAndDispatch(serviceCheckTask);
                return;
            }
            case 3: {
                Monitor location = (Monitor) manager;
                // Observers receive the monitor's reportLocation flag, false and no location.
                location.notifyObservers(new LocationData(location.reportLocation, false, null));
                return;
            }
            case 6:
                // The data-sale opt-out: 2 means opted out, 1 not.
                ((BaseTask) manager).notifyObservers(new IntBox((Boolean) arg ? 2 : 1));
                return;
            case 11:
                ((Consumer) arg).accept(TimeZone.getDefault().getID());
                return;
            case 18:
                ((SenderQueue) manager).sendPending();
                return;
            default:
                // Kind 5 (locale) and 12 (a dropped task) have nothing to report.
                return;
        }
    }
}
