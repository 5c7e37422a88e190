/*
 * Immutable record pairing an id string, an enabled flag and a numeric status with the listener
 * meant to receive them.
 */
package app.util;

@SuppressWarnings({"rawtypes", "unchecked"})
public final class CheckResult {
    public final String key;
    public final boolean enabled;
    public final int status;
    public final Listener callback;

    public CheckResult(String key, boolean enabled, int status, Listener listener) {
        this.key = key;
        this.enabled = enabled;
        this.status = status;
        this.callback = listener;
    }
}
