// Stands in for material's ViewUtils.isLayoutRtl; hands on to androidx.core's ViewCompat.
package ui;

import android.view.View;

import androidx.core.view.ViewCompat;

public final class Checks {

    public static boolean isRtl(View view) {
        return ViewCompat.getLayoutDirection(view) == ViewCompat.LAYOUT_DIRECTION_RTL;
    }
}
