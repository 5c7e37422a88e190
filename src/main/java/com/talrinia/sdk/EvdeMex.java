/*
 * Reads the SDK security token from the app manifest's meta-data and keeps it in a static field
 * for the recognition code. readSecurityToken must run before anything reads securityToken, and
 * every call overwrites the stored value.
 */
package com.talrinia.sdk;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;

/**
 * The AR SDK's licence: the security token the app declares in its manifest as
 * {@code <meta-data android:name="com.evdemex.security" android:value="..."/>}.
 */
public final class EvdeMex {
    public static final String SECURITY_META_DATA = "com.evdemex.security";

    /** Null or empty when the app declares none; recognition then refuses to run. */
    public static String securityToken;

    private EvdeMex() {
    }

    public static void readSecurityToken(Context context) {
        String token = null;
        try {
            // Without GET_META_DATA, ApplicationInfo.metaData comes back without the manifest's
            // meta-data entries.
            ApplicationInfo info = context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            Bundle metaData = info.metaData;
            Object value = metaData != null ? metaData.get(SECURITY_META_DATA) : null;
            if (value instanceof Integer) {
                // a string resource the manifest names but did not inline
                token = context.getString((Integer) value);
            } else if (value instanceof String) {
                token = (String) value;
            }
        } catch (PackageManager.NameNotFoundException | android.content.res.Resources.NotFoundException e) {
            // A missing package or an unresolved string resource leaves the token null instead of
            // letting the exception escape.
            token = null;
        }
        securityToken = token;
    }
}
