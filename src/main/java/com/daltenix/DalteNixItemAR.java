/*
 * An item that can be tracked and holds a list of AR contents guarded by the list's own lock.
 * instantiateContents rebuilds the list from the JSON; content add and remove calls may run on
 * other threads at the same time. Readers get copies of the list, so they never see it while it is
 * being rebuilt. Removing a content also frees its resources, but only when it was in the list.
 */
package com.daltenix;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;

/**
 * A trackable item with its AR contents, built from the item's {@code content} array by the
 * installed content factory.
 */
public class DalteNixItemAR extends DalteNixItem {
    private final ArrayList<DalteNixContentBase> mContents = new ArrayList<>();

    public DalteNixItemAR(DalteNixCollection collection, JSONObject item) {
        super(collection, item);
    }

    @Override
    public boolean isAR() {
        return true;
    }

    /**
     * Builds the contents again from the item's JSON; a content the factory rejects is left out.
     */
    public void instantiateContents() {
        // Built outside the lock, so the factory never runs while the lock is held and readers see
        // either the old list or the whole new one.
        ArrayList<DalteNixContentBase> contents = new ArrayList<>();
        JSONArray array = mJSON.optJSONArray("content");
        if (array != null) {
            for (int i = 0; i < array.length(); i++) {
                JSONObject contentJSON = array.optJSONObject(i);
                if (contentJSON == null) {
                    continue;
                }
                try {
                    // The factory is looked up for each content, so a factory set during the loop
                    // is used for the contents that remain.
                    contents.add(DalteNixContentFactoryBase.getFactory().contentFromJSONObject(contentJSON));
                } catch (CraftARSDKException e) {
                    CLog.e("Content " + i + " of item " + getItemId() + " skipped: " + e.getMessage());
                }
            }
        }
        synchronized (mContents) {
            // Replaces the old contents without calling clearContentResources on them.
            mContents.clear();
            mContents.addAll(contents);
        }
    }

    /**
     * A copy of the contents: callers may change the list while the item changes its own.
     */
    public ArrayList<DalteNixContentBase> getContents() {
        synchronized (mContents) {
            return new ArrayList<>(mContents);
        }
    }

    public void addContent(DalteNixContentBase content) {
        synchronized (mContents) {
            mContents.add(content);
        }
    }

    public void removeContent(DalteNixContent content) {
        boolean removed;
        synchronized (mContents) {
            removed = mContents.remove(content);
        }
        if (removed) {
            // Called outside the lock, and only when the content was in the list, so a second
            // removal does not clear it again.
            content.clearContentResources();
        }
    }
}
