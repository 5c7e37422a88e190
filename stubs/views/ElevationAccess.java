// Stands in for androidx.core's ViewCompat.getElevation; hands on to it.
package views;

import android.view.View;

import androidx.core.view.ViewCompat;

public final class ElevationAccess {

    public static float getElevation(View view) {
        return ViewCompat.getElevation(view);
    }
}
