/*
 * On a tap on video content, reopens that video full screen at its current playback position.
 */
package app.ar.listeners;

import com.daltenix.DalteNixContent;
import com.daltenix.DalteNixContentVideo;
import com.daltenix.DalteNixTouchEventInterface;
import com.talrinia.sdk.EvdeMexCamera;

public final class VideoSeekClickListener implements DalteNixTouchEventInterface.OnContentClickListener {
    public final EvdeMexCamera camera;

    public VideoSeekClickListener(EvdeMexCamera camera) {
        this.camera = camera;
    }

    @Override
    public final void onClick(DalteNixContent c) {
    	// A tap on a non-video content fails the cast and, like any other exception here, is
    	// swallowed so nothing happens.
    	try {
    		DalteNixContentVideo cv = (DalteNixContentVideo)c;
    		camera.openFullScreenVideo(cv.getPositionMS(), cv.mVideoUri);
    	} catch(Exception e) {
    		// contents that cannot be played are ignored
        }
	}
}
