/*
 * Receives every search outcome with the query's number, on the main thread.
 */
package com.daltenix;

import java.util.ArrayList;

/**
 * Receives the outcome of each search on the UI thread.
 */
public interface DalteNixSearchResponseHandler {
    /**
     * searchTime is the milliseconds from sending the query to receiving the reply.
     */
    void searchResults(ArrayList<DalteNixResult> results, long searchTime, int requestCode);

    void searchFailed(DalteNixError error, int requestCode);
}
