/*
 * Single tracker that holds the AR items added after a match and the set of items seen now. All
 * lists are guarded by the instance lock, and tracker calls and listener callbacks run outside it.
 * startTracking sends every added item to PoseTracker, and addItem sends new items while tracking
 * is on. onPatternInfo then moves an item in or out of the seen set and notifies its contents and
 * the events handler. stopTracking clears only the seen set; removeAllItems also untracks every
 * item and frees the resources of its contents.
 */
package com.daltenix;

import java.util.ArrayList;
import java.util.List;

/**
 * Tracking of AR items on the camera picture. Items are added after a match; the engine's pose
 * work reports each item's pattern as found or lost, and the SDK passes that on to the item's
 * contents and to the events handler, on the UI thread.
 */
public class DalteNixTracking {
    public interface TrackingEventsHandler {
        void trackingStarted(DalteNixItemAR item);

        void trackingLost(DalteNixItemAR item);

        void trackingTimeoutOver();
    }

    private static DalteNixTracking sInstance;

    private final List<DalteNixItemAR> mItems = new ArrayList<>();
    /**
     * Always a subset of mItems; onPatternInfo only adds items that are in mItems.
     */
    private final List<DalteNixItemAR> mTrackedItems = new ArrayList<>();
    /**
     * No limit unless one is set. A lower limit set later does not remove items already added.
     */
    private int mMaxItems = Integer.MAX_VALUE;
    private boolean mTracking;
    private TrackingEventsHandler mHandler;

    public static synchronized DalteNixTracking Instance() {
        if (sInstance == null) {
            sInstance = new DalteNixTracking();
        }
        return sInstance;
    }

    public synchronized void setMaxItemsTrackedSimultaneously(int maxItems) {
        mMaxItems = maxItems;
    }

    public synchronized void setTrackingEventsHandler(TrackingEventsHandler handler) {
        mHandler = handler;
    }

    public synchronized void startTracking() {
        mTracking = true;
        // Items added while tracking was off are sent to the tracker here.
        for (DalteNixItemAR item : mItems) {
            PoseTracker.track(item);
        }
    }

    public synchronized void stopTracking() {
        mTracking = false;
        // The items stay added and are not untracked.
        mTrackedItems.clear();
    }

    public synchronized boolean isTracking() {
        return mTracking;
    }

    /**
     * @return null when the item was added, else why not (already added, or as many items as
     * allowed)
     */
    public DalteNixError addItem(DalteNixItemAR item) {
        synchronized (this) {
            if (item == null) {
                return new DalteNixError(0, "Item is null");
            }
            if (mItems.contains(item)) {
                return new DalteNixError(0, "Item " + item.getItemId() + " is already added");
            }
            // Example: with a limit of 2 and 2 items added, a third item gets an error and is not
            // added.
            if (mItems.size() >= mMaxItems) {
                return new DalteNixError(0, "Cannot track more than " + mMaxItems + " items");
            }
            mItems.add(item);
            // While tracking is off, the item is only stored; startTracking sends it to the
            // tracker later.
            if (!mTracking) {
                return null;
            }
        }
        // Outside the lock, so tracker calls do not hold the tracking lock.
        PoseTracker.track(item);
        return null;
    }

    public void removeAllItems() {
        List<DalteNixItemAR> removed;
        synchronized (this) {
            // The lists are copied and cleared under the lock; untracking and cleanup happen
            // outside it.
            removed = new ArrayList<>(mItems);
            mItems.clear();
            mTrackedItems.clear();
        }
        for (DalteNixItemAR item : removed) {
            PoseTracker.untrack(item);
            // Every content here must be a DalteNixContent, or the cast throws.
            for (DalteNixContentBase content : item.getContents()) {
                ((DalteNixContent) content).clearContentResources();
            }
        }
    }

    public synchronized List<DalteNixItemAR> getItems() {
        return new ArrayList<>(mItems);
    }

    /** The items the camera sees now. */
    public synchronized List<DalteNixItemAR> getTrackedItems() {
        return new ArrayList<>(mTrackedItems);
    }

    /**
     * Called by the pose work on the UI thread with an item's pattern state: detected or tracked
     * means seen, anything else not seen.
     */
    void onPatternInfo(DalteNixItemAR item, PatternInfo info) {
        PatternInfo.PATTERN_STATUS status = info.getPatternStatus();
        // Only TRACKED and DETECTED count as seen.
        boolean seen = status == PatternInfo.PATTERN_STATUS.TRACKED || status == PatternInfo.PATTERN_STATUS.DETECTED;
        TrackingEventsHandler handler;
        synchronized (this) {
            // Only changes pass: reports while tracking is off, reports for removed items and
            // repeats of the current state are dropped, so each change fires once.
            if (!mTracking || !mItems.contains(item) || seen == mTrackedItems.contains(item)) {
                return;
            }
            if (seen) {
                mTrackedItems.add(item);
            } else {
                mTrackedItems.remove(item);
            }
            // The handler is read under the lock, and the callbacks run after the lock is
            // released.
            handler = mHandler;
        }
        for (DalteNixContentBase content : item.getContents()) {
            if (seen) {
                ((DalteNixContent) content).trackingStarted();
            } else {
                ((DalteNixContent) content).trackingLost();
            }
        }
        if (handler != null) {
            if (seen) {
                handler.trackingStarted(item);
            } else {
                handler.trackingLost(item);
            }
        }
    }
}
