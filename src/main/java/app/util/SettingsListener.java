/*
 * Consumer that keeps the latest app-state report in a SettingsHolder.
 */
package app.util;

/**
 * Kind 1 keeps the app-state provider's report in the SettingsHolder; kind 0 ignores updates.
 */
public final class SettingsListener implements Consumer {
    public final SettingsHolder owner;
    public final int kind;

    public SettingsListener(SettingsHolder owner, int kind) {
        this.owner = owner;
        this.kind = kind;
    }

    @Override
    public void accept(Object value) {
        // Every kind except 1 ignores the value. Kind 1 needs a Listener, or the cast throws.
        if (kind == 1) {
            owner.settings = (Listener) value;
        }
    }
}
