/*
 * Reports whether the device runs API level 16 or higher.
 */
package app.util;

import android.os.Build;

/**
 * The analytics SDK's guard: it runs on API level 16 or higher.
 */
public final class Feature {

    public static boolean isEnabled() {
        return Build.VERSION.SDK_INT >= 16;
    }
}
