/*
 * Records whether a device-properties frame is wanted at session start or end, with the listener
 * to inform.
 */
package app.util;

/**
 * Asks for a device-properties frame at session start (atStart) or end.
 */
public final class DeviceSnapshot {
    public final boolean atStart;
    public final Listener appInfo;

    public DeviceSnapshot(boolean atStart, Listener appInfo) {
        this.atStart = atStart;
        this.appInfo = appInfo;
    }
}
