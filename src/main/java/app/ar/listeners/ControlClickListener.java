/*
 * Handles taps on the camera's control buttons, choosing the action from the position index fixed
 * at construction.
 */
package app.ar.listeners;

import android.view.View;

import com.talrinia.sdk.EvdeMexCamera;


public final class ControlClickListener implements View.OnClickListener {
    public final int position;
    public final EvdeMexCamera camera;

    public ControlClickListener(EvdeMexCamera camera, int position) {
        this.position = position;
        this.camera = camera;
    }

	@Override
	public final void onClick(View v) {
        switch(position) {
            // Position 0 closes the camera activity; every other position restarts the finder.
            case 0:
                camera.finish();
                break;
            default:
                // The fired flag is cleared and the restart button set to 8 (View.GONE) before
                // startFinder, returning the screen to its searching state.
                camera.finderTimeout.task.fired = false;
                camera.restartFinderButton.setVisibility(8);
                camera.startFinder();
                break;
        }
	}
}
