/*
 * Immutable snapshot of the location reporting state. location is untyped and may be null, and
 * LocationPayload then leaves it out of its JSON.
 */
package app.util;

/**
 * Whether location is reported, whether the permission is held, and the location if any.
 */
public final class LocationData {
    public final boolean enabled;
    public final boolean granted;
    public final Object location;

    public LocationData(boolean enabled, boolean granted, Object location) {
        this.enabled = enabled;
        this.granted = granted;
        this.location = location;
    }
}
