/*
 * Callback that receives a reply's status code and body.
 */
package com.daltenix;

/**
 * Receives the status code and body text of a recognition reply.
 */
public interface NetworkCallback {
    /**
     * A body that is null or not JSON is treated as a failure.
     */
    void onResult(int code, String text);
}
