/*
 * Checks that sorter buttons are tapped in ascending order taken from their ids. Progress is the
 * size of the selected map, keyed by button id, so listeners built with the same map form one
 * sequence. A correct tap stores and shows the next-stage button, a wrong tap hides every stored
 * button and clears the map, and a correct tap on a "FINALSORTER" button also logs the message,
 * sends a "sorter" event and rescales the item's contents.
 */
package app.ar.listeners;

import com.daltenix.ContentImageButton;
import com.daltenix.DalteNixContent;
import com.daltenix.DalteNixItemAR;
import com.daltenix.DalteNixTouchEventInterface;
import com.talrinia.sdk.EvdeMexCamera;

import java.util.HashMap;
import java.util.Iterator;

import stream.StreamUtils;

public final class SorterClickListener implements DalteNixTouchEventInterface.OnContentClickListener {
    public final EvdeMexCamera camera;
    public final ContentImageButton button;
    /**
     * Maps each chosen button id to the next-stage button its tap revealed, which is what a reset
     * hides.
     */
    public final HashMap selected;
    public final ContentImageButton nextButton;
    public final String sorterTag;
    public final String message;
    public final String label;
    public final boolean reportEvents;
    public final DalteNixItemAR item;
    public final int order;

    public SorterClickListener(EvdeMexCamera camera, ContentImageButton btnSelected, HashMap selected, ContentImageButton nextStageButton, String tag, String message, String label, boolean shouldSendAnalytics, DalteNixItemAR item) {
        this.camera = camera;
        button = btnSelected;
        this.selected = selected;
        nextButton = nextStageButton;
        sorterTag = tag;
        this.message = message;
        this.label = label;
        reportEvents = shouldSendAnalytics;
        this.item = item;
        // Position in the sequence from the id, e.g. "sorter_3" gives 3; an id whose remainder is
        // not an integer makes parseInt throw here.
        order = Integer.parseInt(btnSelected.mId.replaceFirst("^sorter_", ""));
    }

    @Override
    public final void onClick(DalteNixContent c) {
    	// Tapping an already selected button is ignored, so it neither advances nor resets the
    	// sequence.
    	if(!selected.containsKey(button.mId)) {
    		// This button is the next one in the expected order
    		if(selected.size()+1 == order) {
    			selected.put(button.mId, nextButton);
                nextButton.show();

    			if(sorterTag.equals("FINALSORTER")) {
                    StreamUtils.logEvent(message);
                    EvdeMexCamera.sendAnalytics(camera, label, "sorter", reportEvents);
                    EvdeMexCamera.normalizeContentScale(camera, item.getContents());
    			}
    		} else if(!selected.isEmpty()) { // Wrong order: reset the selection
    			for(Iterator i = selected.values().iterator(); i.hasNext();) {
                    ContentImageButton b = (ContentImageButton)i.next();
                    b.hide();
                }
    			selected.clear();
    		}
    	}
    }
}
