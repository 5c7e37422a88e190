/*
 * Callbacks that the engine's host activity provides, so the engine can tell it when setup is
 * done.
 */
package com.daltenix;

import cc.openframeworks.OFAndroid;

/**
 * What the engine needs from the SDK's activity.
 */
public interface DalteNixActivityInterface {
    /** Called by the engine on the UI thread once it is ready, after onCreate. */
    void onPostCreate();

    OFAndroid activityOfApp();
}
