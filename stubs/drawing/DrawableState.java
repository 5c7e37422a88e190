// Stands in for material's MaterialShapeDrawable.MaterialShapeDrawableState (the fields used).
package drawing;

import overlay.ElevationOverlay;

public class DrawableState {
    public ElevationOverlay overlay;
    public float parentElevation;
}
