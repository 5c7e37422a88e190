/*
 * Immutable pair of app-state numbers, previous then current, matching StatePayload's fields.
 */
package app.util;

/**
 * The app state before and after a change.
 */
public final class StateSnapshot {
    public final int previous;
    public final int current;

    public StateSnapshot(int previous, int current) {
        this.previous = previous;
        this.current = current;
    }
}
