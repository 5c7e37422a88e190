/*
 * An item from a search reply. Its ID, name and custom data are read once at construction, and the
 * whole JSON is kept so subclasses can read more from it.
 */
package com.daltenix;

import org.json.JSONObject;

/**
 * An item of a collection as the recognition service describes it: {@code uuid}, {@code name},
 * {@code custom} (a string, usually JSON, or an object) and {@code trackable}.
 */
public class DalteNixItem {
    protected final DalteNixCollection mCollection;
    /**
     * The same object that was passed in, with no copy made. DalteNixItemAR reads its content
     * array from here.
     */
    protected final JSONObject mJSON;
    private final String mItemId;
    private final String mName;
    private final String mCustom;

    public DalteNixItem(DalteNixCollection collection, JSONObject item) {
        mCollection = collection;
        mJSON = item;
        // A missing uuid gives "", not null.
        mItemId = item.optString("uuid");
        mName = item.optString("name");
        // optString gives "" for a missing key and the JSON text for an object, never null.
        mCustom = item.optString("custom");
    }

    public String getItemId() {
        return mItemId;
    }

    public String getName() {
        return mName;
    }

    public String getCustom() {
        return mCustom;
    }

    public DalteNixCollection getCollection() {
        return mCollection;
    }

    public boolean isAR() {
        // DalteNixItemAR returns true, which marks the items that can be tracked.
        return false;
    }
}
