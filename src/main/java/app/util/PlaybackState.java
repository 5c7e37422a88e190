/*
 * Process-wide holder, created on first use, of one enabled flag that starts false.
 */
package app.util;

/**
 * Screen-time metrics switch.
 */
public final class PlaybackState {
    public static PlaybackState instance;
    public boolean enabled;

    /**
     * Synchronized so two first callers cannot create two instances.
     */
    public static synchronized PlaybackState getInstance() {
        if (instance == null) {
            instance = new PlaybackState();
        }
        return instance;
    }
}
