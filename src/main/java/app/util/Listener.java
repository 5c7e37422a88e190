/*
 * Immutable report from the app-state provider; ServiceListener and SettingsListener keep it as
 * the latest value.
 */
package app.util;

/**
 * What the app-state provider reports: whether the app runs as an instant app, and its token.
 */
public final class Listener {
    public final String instantAppName;
    public final boolean isInstantApp;

    public Listener(String instantAppName, boolean isInstantApp) {
        this.instantAppName = instantAppName;
        this.isInstantApp = isInstantApp;
    }
}
