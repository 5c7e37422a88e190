package app.util;

/**
 * Provider of the app's lifecycle events (AppEvent).
 */
public final class LifecycleProvider extends BaseTask {
}
