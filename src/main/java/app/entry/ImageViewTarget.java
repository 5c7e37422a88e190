package app.entry;

import android.view.View;

import com.squareup.picasso.Callback;

/**
 * Carries the item's root view into the image request. What it did on success or error is lost:
 * the image view itself already shows the image or ic_broken_image.
 */
public final class ImageViewTarget implements Callback {
    public final View view;

    public ImageViewTarget(View view) {
        this.view = view;
    }

    @Override
    public void onSuccess() {
    }

    @Override
    public void onError(Exception e) {
    }
}
