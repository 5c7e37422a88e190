/*
 * Contract for one list row: bind fills an already inflated row view with the item's data.
 */
package app.decoration;

import android.view.View;

/**
 * One row of an ItemAdapter: fills the row's views.
 */
public interface ListItem {

    void bind(View view);
}
