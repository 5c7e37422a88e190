/*
 * Animates the camera frame by moving all four of its RelativeLayout margins from 0 to -50 px as
 * the animation runs, pulling each edge outward.
 */
package app.ar.listeners;

import android.view.animation.Animation;
import android.view.animation.Transformation;
import android.widget.RelativeLayout;

import com.talrinia.sdk.EvdeMexCamera;

public final class MarginAnimation extends Animation {
    public final EvdeMexCamera camera;

	public MarginAnimation(EvdeMexCamera camera) {
        this.camera = camera;
    }

	@Override
	public final void applyTransformation(float interpolatedTime, Transformation t) {
		// Example: interpolatedTime 0.5 gives round(-25.0) = -25; at 1.0 the margin reaches -50.
		int margin = Math.round(-50.0F * interpolatedTime);
		// The cast requires the frame's parent to be a RelativeLayout.
		RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams)(camera.cameraFrame.getLayoutParams());
		params.setMargins(margin, margin, margin, margin);
		camera.cameraFrame.setLayoutParams(params);
	}
}
