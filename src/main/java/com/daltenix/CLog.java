/*
 * Thin wrapper over android.util.Log that writes everything under one tag and checks a public
 * static switch before each call.
 */
package com.daltenix;

import android.util.Log;

/**
 * The SDK's log; each level can be silenced through its flag.
 */
public class CLog {
    private static final String TAG = "DalteNix";

    /**
     * The switches are public and mutable, so any code can silence a level at run time; all of
     * them start enabled.
     */
    public static boolean showInfoLogs = true;
    public static boolean showWarningLogs = true;
    public static boolean showErrorLogs = true;
    public static boolean showWTFLogs = true;

    /**
     * Verbose, debug and info all share showInfoLogs, so turning it off silences all three.
     */
    public static void v(String message) {
        if (showInfoLogs) Log.v(TAG, message);
    }

    public static void d(String message) {
        if (showInfoLogs) Log.d(TAG, message);
    }

    public static void i(String message) {
        if (showInfoLogs) Log.i(TAG, message);
    }

    public static void w(String message) {
        if (showWarningLogs) Log.w(TAG, message);
    }

    public static void e(String message) {
        if (showErrorLogs) Log.e(TAG, message);
    }

    public static void wtf(String message) {
        if (showWTFLogs) Log.wtf(TAG, message);
    }
}
