/*
 * Provides the data-sale opt-out state, with flags for enabled, paused and pending.
 */
package app.util;

/**
 * Provider of the data-sale opt-out (IntBox).
 */
public final class DispatchProvider extends BaseTask {
    public boolean enabled;
    public boolean paused;
    public boolean pending;
}
