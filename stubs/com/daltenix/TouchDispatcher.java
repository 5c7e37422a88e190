// Stand-in for the AR engine's hit-testing of touches on drawn contents (CraftAR engine): a tap
// names the content by its id; the topmost shown content with that id on a tracked item gets the
// touch (down, then up, which is a tap), on the UI thread, as the engine would deliver it.
package com.daltenix;

import android.os.Handler;
import android.os.Looper;

import java.util.List;

public class TouchDispatcher {
    private static final Handler sMainHandler = new Handler(Looper.getMainLooper());

    /** The content a tap on the given content id would hit, or null. */
    public static DalteNixContent findContent(String contentId) {
        DalteNixContent hit = null;
        for (DalteNixItemAR item : DalteNixTracking.Instance().getTrackedItems()) {
            List<DalteNixContentBase> contents = item.getContents();
            // later contents are drawn on top
            for (DalteNixContentBase base : contents) {
                DalteNixContent content = (DalteNixContent) base;
                if (content.mId.equals(contentId) && isShown(content)) {
                    hit = content;
                }
            }
        }
        return hit;
    }

    private static boolean isShown(DalteNixContent content) {
        return !(content instanceof ContentImageButton) || ((ContentImageButton) content).mVisible;
    }

    /** Taps the content with this id; false when no shown content has it. */
    public static boolean tap(String contentId) {
        DalteNixContent content = findContent(contentId);
        if (content == null) {
            return false;
        }
        tap(content);
        return true;
    }

    public static void tap(DalteNixContent content) {
        touch(content, DalteNixContent.TOUCH_DOWN);
        touch(content, DalteNixContent.TOUCH_UP);
    }

    public static void touch(final DalteNixContent content, final int touchEventType) {
        sMainHandler.post(new Runnable() {
            @Override
            public void run() {
                content.setTouchEvent(touchEventType);
            }
        });
    }
}
