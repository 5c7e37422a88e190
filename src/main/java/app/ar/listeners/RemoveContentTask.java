/*
 * Timer task that removes one content from the owning scratch listener's item and then rescales
 * the contents that remain; it runs on the Timer's background thread, not the UI thread.
 */
package app.ar.listeners;

import com.daltenix.DalteNixContent;
import com.talrinia.sdk.EvdeMexCamera;

import java.util.TimerTask;

public final class RemoveContentTask extends TimerTask {
    public final DalteNixContent content;
	public final ScratchTouchListener owner;

	public RemoveContentTask(ScratchTouchListener parent, DalteNixContent f) {
        owner = parent;
		content = f;
	}

	@Override
	public final void run() {
        ScratchTouchListener l = owner;
        l.item.removeContent(content);
        EvdeMexCamera.normalizeContentScale(l.camera, l.item.getContents());
    }
}
