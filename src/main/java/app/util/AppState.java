/*
 * Provides a lazily created, process-wide singleton holding shared configuration.
 */
package app.util;

import java.util.concurrent.atomic.AtomicBoolean;

public final class AppState {
    public static AppState instance;
    public final Config config = new Config();

    /**
     * The synchronized method ensures concurrent first callers share one instance.
     */
    public static synchronized AppState getInstance() {
        if (instance == null) {
            instance = new AppState();
        }
        return instance;
    }

    public static final class Config {
        /**
         * Reporting starts disabled. AtomicBoolean lets any thread read and change the flag
         * without extra locking.
         */
        public final AtomicBoolean reportingEnabled = new AtomicBoolean(false);
    }
}
