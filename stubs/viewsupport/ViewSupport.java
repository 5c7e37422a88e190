// Stands in for androidx.core's ViewCompat (its view map and dispatchApplyWindowInsets); hands
// the insets on to the platform view.
package viewsupport;

import android.view.View;

import java.util.WeakHashMap;

import compat.WindowInsetsCompat;

public final class ViewSupport {
    public static WeakHashMap viewMap = new WeakHashMap();

    public static WindowInsetsCompat dispatchApplyWindowInsets(View view, WindowInsetsCompat insets) {
        // No API check: ViewCompat leaves insets unchanged pre-21.
        return new WindowInsetsCompat(view.dispatchApplyWindowInsets(insets.toWindowInsets()));
    }
}
