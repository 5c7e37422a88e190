package app.util;

/**
 * Receives the StartupContext when a provider starts.
 */
public interface SessionEvent extends Consumer {
}
