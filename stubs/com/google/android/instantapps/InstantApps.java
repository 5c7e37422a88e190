// Stands in for Google Play Instant's com.google.android.instantapps.InstantApps (not served by a
// registry here); hands the check on to the platform's PackageManager.isInstantApp().
package com.google.android.instantapps;

import android.content.Context;

public final class InstantApps {

    public static boolean isInstantApp(Context context) {
        // PackageManager.isInstantApp() exists only from API 26.
        return context.getPackageManager().isInstantApp();
    }
}
