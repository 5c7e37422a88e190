/*
 * Reacts to the tracker's events. When an item starts tracking it stops the frame animation, tints
 * the camera frame, cancels the pending finder timeout and hides the restart button; when tracking
 * is lost it pauses the item's video contents and restarts the finder.
 */
package app.ar.listeners;


import com.daltenix.DalteNixContent;
import com.daltenix.DalteNixContentVideo;
import com.daltenix.DalteNixItemAR;
import com.daltenix.DalteNixTracking;
import com.talrinia.sdk.EvdeMexCamera;

import java.util.List;

import androidx.core.content.ContextCompat;
import timing.FinderTimeout;

public final class TrackingStateHandler implements DalteNixTracking.TrackingEventsHandler {
    public final int highlightColor;
    public final EvdeMexCamera camera;

    public TrackingStateHandler(EvdeMexCamera camera) {
        this.camera = camera;
        // Resolved once from the platform holo_green_light colour through the camera's
        // cameraInstance context.
        highlightColor = ContextCompat.getColor(camera.cameraInstance, android.R.color.holo_green_light);
    }

    @Override
    public final void trackingTimeoutOver() {
        /* nothing to do */ 
    }

    @Override
    public final void trackingStarted(DalteNixItemAR i) {
    	EvdeMexCamera.clearFrameAnimation(camera);
    	camera.cameraFrame.setColorFilter(highlightColor);
        FinderTimeout timeout = camera.finderTimeout;
        // Removing the queued timeout task keeps it from running while an item is being tracked.
        timeout.handler.removeCallbacks(timeout.task);
        // 0 is View.VISIBLE and 8 is View.GONE.
        if(camera.restartFinderButton.getVisibility() == 0)
            camera.restartFinderButton.setVisibility(8);
    }

    @Override
    public final void trackingLost(DalteNixItemAR i) {
        // pause every video content of the lost item

        List l = i.getContents();
        for(int j = 0, n = l.size(); j < n; ++j) {
            DalteNixContent c = (DalteNixContent)l.get(j);
            // Contents with mType 1 are cast to DalteNixContentVideo and paused; all others are
            // left alone.
            if(c.mType == 1)
                ((DalteNixContentVideo)c).pause();
        }

        camera.startFinder();
    }
}
