/*
 * Checked exception thrown while items and contents are built from JSON; it carries a numeric
 * error code along with its message.
 */
package com.daltenix;

/**
 * Error raised by the SDK while building items and contents from their JSON description.
 */
public class CraftARSDKException extends Exception {
    private final int mErrorCode;

    public CraftARSDKException(int errorCode, String message) {
        super(message);
        mErrorCode = errorCode;
    }

    public int getErrorCode() {
        return mErrorCode;
    }
}
