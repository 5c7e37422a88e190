/*
 * For a tapped content with a configured post URL, hands that URL to StreamUtils.logEvent and then
 * records a "post" analytics event.
 */
package app.ar.listeners;

import android.text.TextUtils;

import com.daltenix.DalteNixContent;
import com.daltenix.DalteNixTouchEventInterface;
import com.talrinia.sdk.EvdeMexCamera;

import stream.StreamUtils;

public final class PostClickListener implements DalteNixTouchEventInterface.OnContentClickListener {
    public final EvdeMexCamera camera;
    public final String url;
    public final String label;
    public final boolean reportEvents;

    public PostClickListener(EvdeMexCamera camera, String postUrl, String label, boolean shouldSendAnalytics) {
        this.camera = camera;
        url = postUrl;
        this.label = label;
        reportEvents = shouldSendAnalytics;
    }
    
	@Override
	public final void onClick(DalteNixContent c) {
    	// With a null or empty URL neither the log call nor the analytics event happens.
    	if(!TextUtils.isEmpty(url)) {
        	StreamUtils.logEvent(url);
			EvdeMexCamera.sendAnalytics(camera, label, "post", reportEvents);
        }
	}
}
