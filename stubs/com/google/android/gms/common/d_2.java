// Stands in for Play services' GoogleApiAvailability under the name the shrunk build left; hands on to the real one.
package com.google.android.gms.common;

import android.app.Activity;

import com.google.android.gms.tasks.Task;

public class d_2 {

    public static final d_2 e = new d_2();

    public Task f(Activity activity) {
        return GoogleApiAvailability.getInstance().makeGooglePlayServicesAvailable(activity);
    }
}
