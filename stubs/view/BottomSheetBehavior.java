// Stands in for com.google.android.material.bottomsheet.BottomSheetBehavior of material 1.3+, whose
// edge-to-edge insets fields material 1.1.0 lacks; the behaviour itself is the real 1.1.0 class.
package view;

import android.view.View;

/**
 * Inset flags stay false until assigned; material 1.3 reads them from layout attributes.
 */
public class BottomSheetBehavior<V extends View> extends com.google.android.material.bottomsheet.BottomSheetBehavior<V> {
    /** gesture inset bottom */
    public int l;
    /** paddingBottomSystemWindowInsets, paddingLeftSystemWindowInsets, paddingRightSystemWindowInsets */
    public boolean n, o, p;
    /** marginLeftSystemWindowInsets, marginRightSystemWindowInsets, marginTopSystemWindowInsets */
    public boolean r, s, t;
    /** system window inset bottom */
    public int u;
    /** inset top */
    public int v;

    /** Updates the peek height after an insets change: 1.1.0 keeps no inset-aware peek height. */
    public void G() {
        setPeekHeight(getPeekHeight());
    }
}
