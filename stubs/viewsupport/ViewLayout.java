// Stands in for androidx.core's ViewCompat.getLayoutDirection; hands on to it.
package viewsupport;

import android.view.View;

import androidx.core.view.ViewCompat;

public final class ViewLayout {

    public static int getLayoutDirection(View view) {
        return ViewCompat.getLayoutDirection(view);
    }
}
