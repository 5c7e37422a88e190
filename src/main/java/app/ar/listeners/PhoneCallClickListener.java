/*
 * When AR content is tapped, opens the dialer with a configured number pre-filled and reports the
 * tap to analytics as a "call" event.
 */
package app.ar.listeners;

import android.content.Intent;
import android.net.Uri;
import android.telephony.PhoneNumberUtils;

import com.daltenix.DalteNixContent;
import com.daltenix.DalteNixTouchEventInterface;
import com.talrinia.sdk.EvdeMexCamera;

public final class PhoneCallClickListener implements DalteNixTouchEventInterface.OnContentClickListener {
	public final EvdeMexCamera camera;
	public final String phoneNumber;
	public final String label;
	public final boolean reportEvents;

	public PhoneCallClickListener(EvdeMexCamera camera, String phoneNumber, String label, boolean shouldSendAnalytics) {
		this.camera = camera;
		this.phoneNumber = phoneNumber;
		this.label = label;
		reportEvents = shouldSendAnalytics;
	}

	@Override
	public final void onClick(DalteNixContent c) {
		// A number that PhoneNumberUtils does not accept as a global number makes the click a
		// no-op.
		if(PhoneNumberUtils.isGlobalPhoneNumber(phoneNumber)) {
			// ACTION_DIAL only shows the number in the dialer; the user still has to place the
			// call.
			camera.startActivity(new Intent("android.intent.action.DIAL", Uri.fromParts("tel", phoneNumber, null)));
			EvdeMexCamera.sendAnalytics(camera, label, "call", reportEvents);
		}
	}
}
