/*
 * Holds the interval between cloud queries and passes each frame on to a DalteNixCloudRecognition.
 */
package com.daltenix;

/**
 * Decides how often the finder queries the cloud and hands each frame to cloud recognition.
 */
public class CloudSearchController {
    private final DalteNixCloudRecognition mCloudRecognition;
    /**
     * Volatile because it can be set on one thread and read on the finder thread. The default of
     * 1000 ms means one query per second. Nothing checks the value, so zero or a negative number
     * is stored as given.
     */
    private volatile long mSearchPeriod = 1000L;

    CloudSearchController(DalteNixCloudRecognition cloudRecognition) {
        mCloudRecognition = cloudRecognition;
    }

    public long getSearchPeriod() {
        return mSearchPeriod;
    }

    /** Milliseconds between the start of one query and the next. */
    public void setSearchPeriod(long searchPeriod) {
        mSearchPeriod = searchPeriod;
    }

    /** Runs on the finder thread and blocks until the query is answered. */
    void onFrame(byte[] jpegFrame) {
        mCloudRecognition.search(jpegFrame);
    }
}
