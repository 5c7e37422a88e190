/*
 * Immutable pair of an item and its score; a score missing from the reply becomes 0.
 */
package com.daltenix;

/**
 * One match of a search: the item recognised and the score the service gave it.
 */
public class DalteNixResult {
    private final DalteNixItem mItem;
    private final float mScore;

    public DalteNixResult(DalteNixItem item, float score) {
        mItem = item;
        mScore = score;
    }

    public DalteNixItem getItem() {
        return mItem;
    }

    public float getScore() {
        return mScore;
    }
}
