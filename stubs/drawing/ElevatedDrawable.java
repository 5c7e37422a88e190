// Stands in for material's MaterialShapeDrawable with its state exposed; refresh hands the
// stored parent elevation on to the real drawable.
package drawing;

import com.google.android.material.shape.MaterialShapeDrawable;

public class ElevatedDrawable extends MaterialShapeDrawable {
    public final DrawableState state = new DrawableState();

    public void refresh() {
        setParentAbsoluteElevation(state.parentElevation);
    }
}
