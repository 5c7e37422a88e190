/*
 * State for the error provider: a character store and the enabled flag.
 */
package app.util;

/**
 * Provider of the errors the SDK reports (ErrorInfo); enabled captures uncaught exceptions.
 */
public final class LogProvider extends BaseTask {
    public CharStore charStore;
    public boolean enabled;
}
