/*
 * Process-wide holder, created on first use, of three cold-start flags that all start false.
 */
package app.util;

/**
 * Cold-start metrics: pending until ready, then applied.
 */
public final class StreamingState {
    public static StreamingState instance;
    public boolean pending;
    public boolean ready;
    public boolean applied;

    public static synchronized StreamingState getInstance() {
        if (instance == null) {
            instance = new StreamingState();
        }
        return instance;
    }

    /**
     * Moves from pending to applied in one call and leaves ready as it was.
     */
    public void apply() {
        pending = false;
        applied = true;
    }
}
