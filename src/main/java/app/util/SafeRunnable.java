/*
 * Base for tasks that must not let a failure escape. Subclasses put their work in execute, and run
 * wraps it.
 */
package app.util;

import android.util.Log;

public abstract class SafeRunnable implements Runnable {
    @Override
    public final void run() {
        // Any Throwable from execute, Errors included, is logged and reported and never rethrown
        // to the running thread.
        try {
            execute();
        } catch (Throwable th) {
            // The stack trace goes only into this log, because ViewTarget.reportError logs just
            // the id and the message.
            CommonUtils.logChunked(5, "Internal exception caught and handled by SafeRunnable.\n" + Log.getStackTraceString(th));
            Log.getStackTraceString(th);
            ViewTarget.reportError("SafeRunnableException", "Internal exception caught and handled by SafeRunnable.", th);
        }
    }

    public abstract void execute();
}
