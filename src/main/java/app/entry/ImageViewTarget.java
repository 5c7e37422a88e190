package app.entry;

import android.view.View;

import app.util.ViewTarget;

/**
 * Carries the item's root view into the image request.
 */
public final class ImageViewTarget extends ViewTarget {
    public final View view;

    public ImageViewTarget(View view) {
        this.view = view;
    }
}
