/*
 * When AR content is tapped, opens a mail composer for a configured address and then reports the
 * tap to analytics as an "email" event.
 */
package app.ar.listeners;

import android.content.Intent;
import android.net.Uri;
import android.util.Patterns;

import com.daltenix.DalteNixContent;
import com.daltenix.DalteNixTouchEventInterface;
import com.talrinia.sdk.EvdeMexCamera;

public final class EmailClickListener implements DalteNixTouchEventInterface.OnContentClickListener {
    public final EvdeMexCamera camera;
    public final String email;
    public final String label;
    public final boolean reportEvents;

    public EmailClickListener(EvdeMexCamera camera, String emailAddress, String label, boolean shouldSendAnalytics) {
        this.camera = camera;
        email = emailAddress;
        this.label = label;
        reportEvents = shouldSendAnalytics;
    }

    @Override
    public final void onClick(DalteNixContent c) {
		// An address that fails Android's e-mail pattern makes the click do nothing: no intent and
		// no analytics.
		if(Patterns.EMAIL_ADDRESS.matcher(email).matches()) {
            // SENDTO with a mailto URI limits the choice to mail apps; the subject is pre-filled
            // with the app's own label from the package manager.
            Intent intent = new Intent("android.intent.action.SENDTO", Uri.fromParts("mailto", email, null));
            intent.putExtra("android.intent.extra.SUBJECT",
                    camera.getPackageManager().getApplicationLabel(camera.getApplicationInfo()));
            camera.startActivity(intent);
			// Runs after startActivity, so an event is only recorded when launching the intent did
			// not throw.
			EvdeMexCamera.sendAnalytics(camera, label, "email", reportEvents);
        }
	}
}
