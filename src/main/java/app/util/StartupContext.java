/*
 * Records the wall-clock time, in milliseconds, at which the object was created.
 */
package app.util;

/**
 * What the startup provider hands to its session event.
 */
public final class StartupContext {
    public final long startTime = System.currentTimeMillis();
}
