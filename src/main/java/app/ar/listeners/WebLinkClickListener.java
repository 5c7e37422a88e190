/*
 * On a tap, opens the configured link with an ACTION_VIEW intent so the system picks an app to
 * show it, and records a "webinfo" analytics event.
 */
package app.ar.listeners;

import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.daltenix.DalteNixContent;
import com.daltenix.DalteNixTouchEventInterface;
import com.talrinia.sdk.EvdeMexCamera;

public final class WebLinkClickListener implements DalteNixTouchEventInterface.OnContentClickListener {
    public final EvdeMexCamera camera;
    public final String url;
    public final String label;
    public final boolean reportEvents;

    public WebLinkClickListener(EvdeMexCamera camera, String link, String label, boolean shouldSendAnalytics) {
        this.camera = camera;
        url = link;
        this.label = label;
        reportEvents = shouldSendAnalytics;
    }

    @Override
    public final void onClick(DalteNixContent c) {
    	// A null or empty link skips both the intent and the analytics event.
    	if(!TextUtils.isEmpty(url)) {
            // Uri.parse does not validate, so the string is handed on as given.
            camera.startActivity(new Intent("android.intent.action.VIEW", Uri.parse(url)));
            EvdeMexCamera.sendAnalytics(camera, label, "webinfo", reportEvents);
        }
	}
}
