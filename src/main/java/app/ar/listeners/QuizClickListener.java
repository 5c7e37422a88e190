/*
 * Handles a tap on a quiz answer: logs the answer URL when there is one, records a "quiz"
 * analytics event and normalizes the scale of all contents of the item given at construction.
 */
package app.ar.listeners;

import android.text.TextUtils;

import com.daltenix.DalteNixContent;
import com.daltenix.DalteNixItemAR;
import com.daltenix.DalteNixTouchEventInterface;
import com.talrinia.sdk.EvdeMexCamera;

import stream.StreamUtils;

public final class QuizClickListener implements DalteNixTouchEventInterface.OnContentClickListener {
    public final EvdeMexCamera camera;
    public final String url;
    public final String label;
    public final boolean reportEvents;
    public final DalteNixItemAR item;

    public QuizClickListener(EvdeMexCamera camera, String answerUrl, String label, boolean shouldSendAnalytics, DalteNixItemAR i) {
        this.camera = camera;
        url = answerUrl;
        this.label = label;
        reportEvents = shouldSendAnalytics;
        item = i;
    }
    
	@Override
	public final void onClick(DalteNixContent c) {
    	if(!TextUtils.isEmpty(url))
    		StreamUtils.logEvent(url);

  		// Unlike the URL log, analytics and rescaling run on every tap, even when the answer URL
  		// is empty.
  		EvdeMexCamera.sendAnalytics(camera, label, "quiz", reportEvents);
        // The item's content list is read at click time, so contents added or removed since
        // construction are included.
        EvdeMexCamera.normalizeContentScale(camera, item.getContents());
	}
}
