/*
 * Static home of the application context used across the analytics code, plus a minimal error
 * reporter.
 */
package app.util;

import android.content.Context;

/**
 * Holds the application context the analytics code works with.
 */
public final class ViewTarget {
    public static Context context;

    public static Context getContext() {
        return context;
    }

    public static void reportError(String errorId, String message, Throwable throwable) {
        // Only the id and the message reach the log, joined as in "SafeRunnableException: Internal
        // exception caught...".
        CommonUtils.logError(errorId + ": " + message);
    }
}
