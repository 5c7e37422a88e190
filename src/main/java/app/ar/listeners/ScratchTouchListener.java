/*
 * Implements a scratch interaction on AR content. Each touch-down or touch-in toggles the optional
 * video between play and pause, logs the click-through message, schedules RemoveContentTask to
 * remove the touched content 250 ms later, and records a "scratch" analytics event. The playing
 * flag mirrors the state this listener last set, and RemoveContentTask reads camera and item back
 * from this listener.
 */
package app.ar.listeners;

import com.daltenix.DalteNixContent;
import com.daltenix.DalteNixContentVideo;
import com.daltenix.DalteNixItemAR;
import com.daltenix.DalteNixTouchEventInterface;
import com.talrinia.sdk.EvdeMexCamera;

import java.util.Timer;

import stream.StreamUtils;

public final class ScratchTouchListener implements DalteNixTouchEventInterface.OnTouchEventListener {
    public final EvdeMexCamera camera;
    public final DalteNixContentVideo video;
    public final String message;
    public final DalteNixItemAR item;
    public final String label;
    public final boolean reportEvents;
    public boolean firstTouch;
    /**
     * Starts true when the video autoplays, so the first touch pauses it; otherwise starts false,
     * so the first touch plays it.
     */
    public boolean playing;

    public ScratchTouchListener(EvdeMexCamera camera, DalteNixContentVideo contentVideo, String clickThroughUrl, DalteNixItemAR i, String label, boolean shouldSendAnalytics) {
        this.camera = camera;
        video = contentVideo;
        message = clickThroughUrl;
        item = i;
        this.label = label;
        reportEvents = shouldSendAnalytics;

        playing = video != null && video.mAutoPlay;
        firstTouch = true;
    }

    @Override
    public final void onTouchOut(DalteNixContent c) { /* nothing to do */ }
    @Override
    public final void onTouchUp(DalteNixContent c) { /* nothing to do */ }
    @Override
    public final void onTouchIn(DalteNixContent c) { onTouchDown(c); }

    @Override
    public final void onTouchDown(DalteNixContent content) {
        if(video != null) {
            if(playing)
                video.pause();
            else
                video.play();
            playing = !playing;

            if(firstTouch) {
                firstTouch = false;

                // After the first touch the video is marked autoplay if it was not already.
                if(!video.mAutoPlay) {
                    video.mAutoPlay = true;
                }
            }
        }

        StreamUtils.logEvent(message);

        // Each touch creates a new Timer, so every call schedules its own removal of the touched
        // content on a separate thread.
        new Timer().schedule(new RemoveContentTask(this, content), 250L);

        EvdeMexCamera.sendAnalytics(camera, label, "scratch", reportEvents);
    }
}
