/*
 * Callback for frames that describe uncaught errors.
 */
package app.util;

/**
 * Receives uncaught-error frames.
 */
public interface CrashListener {
    void onCrash(ErrorFrame frame);
}
