/*
 * Callbacks for the outcome of setting a recognition collection: one for success, and one that
 * carries the error on failure.
 */
package com.daltenix;

/**
 * Told on the UI thread whether a collection could be set for recognition.
 */
public interface SetCloudCollectionListener {
    void collectionReady();

    void setCollectionFailed(DalteNixError error);
}
