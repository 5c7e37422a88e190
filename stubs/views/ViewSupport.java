// Stands in for androidx.core's ViewCompat static state (its per-view animator map).
package views;

import java.util.WeakHashMap;

public final class ViewSupport {
    public static WeakHashMap animatorMap = new WeakHashMap();
}
