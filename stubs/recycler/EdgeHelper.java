// Stands in for recyclerview's OrientationHelper as ScrollbarHelper reads it; hands on to it.
package recycler;

import android.view.View;

import androidx.recyclerview.widget.OrientationHelper;

public class EdgeHelper {
    public final OrientationHelper helper;

    public EdgeHelper(OrientationHelper helper) {
        this.helper = helper;
    }

    public int totalSpace() {
        return helper.getTotalSpace();
    }

    public int decoratedStart(View view) {
        return helper.getDecoratedStart(view);
    }

    public int decoratedEnd(View view) {
        return helper.getDecoratedEnd(view);
    }

    public int startAfterPadding() {
        return helper.getStartAfterPadding();
    }
}
