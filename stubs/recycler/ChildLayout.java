// Stands in for recyclerview's RecyclerView.LayoutManager as ScrollbarHelper reads it.
package recycler;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public abstract class ChildLayout extends RecyclerView.LayoutManager {

    public int childCount() {
        return getChildCount();
    }

    /** LayoutManager.getPosition: the view's layout position. */
    public static int positionOf(View view) {
        return ((RecyclerView.LayoutParams) view.getLayoutParams()).getViewLayoutPosition();
    }
}
