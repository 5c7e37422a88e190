// Stands in for androidx.core's ViewCompat.postInvalidateOnAnimation; hands on to it.
package viewsupport;

import android.view.View;

import androidx.core.view.ViewCompat;

public final class ViewInvalidation {

    public static void postInvalidateOnAnimation(View view) {
        ViewCompat.postInvalidateOnAnimation(view);
    }
}
