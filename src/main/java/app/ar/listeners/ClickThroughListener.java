/*
 * On a content click, programmatically clicks the camera's refresh button and then, when a
 * click-through URL was given, hands that URL to StreamUtils.logEvent.
 */
package app.ar.listeners;

import android.text.TextUtils;

import com.daltenix.DalteNixContent;
import com.daltenix.DalteNixTouchEventInterface;
import com.talrinia.sdk.EvdeMexCamera;

import stream.StreamUtils;

public final class ClickThroughListener implements DalteNixTouchEventInterface.OnContentClickListener {
    public final EvdeMexCamera camera;
    public final String url;

    public ClickThroughListener(EvdeMexCamera camera, String clickThroughUrl) {
        this.camera = camera;
        url = clickThroughUrl;
    }

    @Override
    public final void onClick(DalteNixContent c) {
        camera.refreshButton.performClick();
    	// A null or empty URL only skips logging; the refresh click has already run by then.
    	if(!TextUtils.isEmpty(url))
            StreamUtils.logEvent(url);
    }
}
