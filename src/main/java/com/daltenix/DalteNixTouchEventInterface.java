/*
 * Listener interfaces that DalteNixContent.setTouchEvent calls for taps and for raw touches.
 */
package com.daltenix;

/**
 * Listeners for taps and touches on AR contents; the SDK calls them on the UI thread.
 */
public interface DalteNixTouchEventInterface {

    interface OnContentClickListener {
        void onClick(DalteNixContent content);
    }

    interface OnTouchEventListener {
        void onTouchDown(DalteNixContent content);

        void onTouchUp(DalteNixContent content);

        void onTouchIn(DalteNixContent content);

        void onTouchOut(DalteNixContent content);
    }
}
