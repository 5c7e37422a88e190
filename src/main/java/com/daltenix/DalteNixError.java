/*
 * Error code and message passed to SDK callbacks. Code 0 is used for errors made inside the SDK;
 * HTTP status codes are used for error replies.
 */
package com.daltenix;

/**
 * Error handed to SDK callbacks (failed searches, items that cannot be tracked, collections that
 * cannot be set).
 */
public class DalteNixError {
    private final int mErrorCode;
    private final String mErrorMessage;

    public DalteNixError(int errorCode, String errorMessage) {
        mErrorCode = errorCode;
        mErrorMessage = errorMessage;
    }

    public int getErrorCode() {
        return mErrorCode;
    }

    public String getErrorMessage() {
        return mErrorMessage;
    }

    @Override
    public String toString() {
        // For example, DalteNixError(401, Bad token).
        return "DalteNixError(" + mErrorCode + ", " + mErrorMessage + ")";
    }
}
