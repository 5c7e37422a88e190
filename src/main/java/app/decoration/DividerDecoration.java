/*
 * Draws a horizontal divider between the rows of a vertically scrolling RecyclerView.
 */
package app.decoration;

import android.content.Context;

import androidx.recyclerview.widget.DividerItemDecoration;

/**
 * The divider line between the rows of a vertical list.
 */
public final class DividerDecoration extends DividerItemDecoration {

    public DividerDecoration(Context context) {
        // VERTICAL must match the list's orientation, or the dividers are drawn along the wrong
        // axis.
        super(context, VERTICAL);
    }
}
