/*
 * BaseTask that, when started, runs a StartupTask2 asynchronously with the session event and a new
 * StartupContext.
 */
package app.util;

public final class StartupTask
extends BaseTask {

    public static final int INITIAL = 0;

    @Override
    public final void onStart(SessionEvent sessionEvent) {
        // The base start handling runs before the async work is queued.
        super.onStart(sessionEvent);

        StartupContext startupContext = new StartupContext();
        runAsync(new StartupTask2(this, sessionEvent, startupContext, 2));
    }

}
