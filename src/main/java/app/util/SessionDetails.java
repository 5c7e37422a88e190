/*
 * Mutable session record that SessionTask fills in; touch stamps lastTouched with wall-clock
 * milliseconds.
 */
package app.util;

/**
 * The current session: its id, whether it is active, and when it was last touched.
 */
public final class SessionDetails {
    public boolean active;
    public String sessionId;
    public long lastTouched;

    public void touch() {
        lastTouched = System.currentTimeMillis();
    }
}
