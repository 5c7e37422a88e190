/*
 * Fields of one query, filled one by one by search before it is sent.
 */
package com.daltenix;

/**
 * One recognition query: the camera frame (JPEG) and who asks.
 */
public class SearchParams {
    public byte[] image;
    public String sdkVersion;
    /**
     * The package name of the current activity, or "" when no activity is set.
     */
    public String appID;
    /** The collection token. */
    public String token;
}
