// Stand-in for the AR engine's pose work (CraftAR engine, finds each added item's pattern in the
// camera frames): every item added while tracking runs counts as seen at once; find() and lose()
// let a person or a test move the camera onto an item or away from it. Reports go to
// DalteNixTracking on the UI thread as PatternInfo, as the engine's would.
package com.daltenix;

import android.os.Handler;
import android.os.Looper;

public class PoseTracker {
    private static final Handler sMainHandler = new Handler(Looper.getMainLooper());

    static void track(DalteNixItemAR item) {
        find(item);
    }

    static void untrack(DalteNixItemAR item) {
    }

    /** The camera now sees the item. */
    public static void find(DalteNixItemAR item) {
        report(item, PatternInfo.PATTERN_STATUS.TRACKED);
    }

    /** The camera no longer sees the item. */
    public static void lose(DalteNixItemAR item) {
        report(item, PatternInfo.PATTERN_STATUS.NOT_FOUND);
    }

    /** The camera no longer sees any item. */
    public static void loseAll() {
        for (DalteNixItemAR item : DalteNixTracking.Instance().getTrackedItems()) {
            lose(item);
        }
    }

    private static void report(final DalteNixItemAR item, PatternInfo.PATTERN_STATUS status) {
        final PatternInfo info = new PatternInfo(item.getItemId().hashCode());
        info.setPatternStatus(status);
        info.set3DPosition(0, 0, -1);
        info.setRotationQuaternion(0, 0, 0, 1);
        sMainHandler.post(new Runnable() {
            @Override
            public void run() {
                DalteNixTracking.Instance().onPatternInfo(item, info);
            }
        });
    }
}
