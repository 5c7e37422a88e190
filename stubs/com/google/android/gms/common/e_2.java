// Stands in for Play services' GoogleApiAvailabilityLight (renamed); hands on to the real one.
package com.google.android.gms.common;

import android.content.Context;

public class e_2 {

    public int c(Context context, int minApkVersion) {
        return GoogleApiAvailabilityLight.getInstance().isGooglePlayServicesAvailable(context, minApkVersion);
    }
}
