/*
 * Handles the camera screen's exit button: if the finder timeout has fired it delegates to the
 * restart-finder button, otherwise it clears tracked items and the last item id and restarts the
 * finder, at most once per two seconds.
 */
package app.ar.listeners;

import android.text.TextUtils;
import android.view.View;

import com.daltenix.DalteNixTracking;
import com.talrinia.sdk.EvdeMexCamera;


public final class ExitClickListener implements View.OnClickListener {
    /**
     * Time in ms of the last accepted press; starting at 0 lets the first press through.
     */
    public long lastBackTime;
    public final EvdeMexCamera camera;

    public ExitClickListener(EvdeMexCamera camera) {
        lastBackTime = 0L;
        this.camera = camera;
    }

    @Override
    public final void onClick(View v) {
        if(camera.finderTimeout.task.fired)
            camera.restartFinderButton.performClick();
        else {
            long currentTime = System.currentTimeMillis();
            // Example: last press accepted at 10000, a press at 11500 gives 1500 and is ignored,
            // one at 12500 passes; Math.abs also copes with a clock set backwards.
            if(Math.abs(currentTime - lastBackTime) > 2000L) {
                lastBackTime = currentTime;

                DalteNixTracking tracking = camera.tracking;
                if(tracking != null)
                    tracking.removeAllItems();

                if(!TextUtils.isEmpty(camera.lastItemId)) {
                    camera.lastItemId = null;
                }

                camera.startFinder();
            }
        }
    }
}
