/*
 * Pairs an integer event code with an optional Bundle of data for one app lifecycle event.
 */
package app.util;

import android.os.Bundle;

/**
 * A lifecycle event of the app; type is its code, extras its data.
 */
public final class AppEvent {
    public final int type;
    public final Bundle extras;

    public AppEvent(int type, Bundle extras) {
        this.type = type;
        this.extras = extras;
    }
}
