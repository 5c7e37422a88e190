/*
 * Chooses a cache directory once, when the provider is created, and publishes it through the
 * static cacheDir: the context's cache directory, or the external storage directory when there is
 * no context. Every data method returns null or 0, so the provider serves and changes no rows.
 */
package com.talrinia.sdk.provider;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.Environment;

import java.io.File;

public class VideoCacheProvider extends ContentProvider {

    /**
     * volatile so a value set in onCreate is visible to other threads that read it afterwards.
     */
    public volatile static File cacheDir;

    @Override
    public final boolean onCreate() {
        Context ctx = getContext();
        cacheDir = (ctx != null) ? ctx.getCacheDir() : Environment.getExternalStorageDirectory();
        return true;
    }

    @Override
    public final Uri insert(final Uri uri, final ContentValues contentValues) {
        return null;
    }

    @Override
    public final Cursor query(final Uri uri, final String[] strings, final String s,
            final String[] strings1, final String s1) {
        return null;
    }

    @Override
    public final int update(final Uri uri, final ContentValues contentValues, final String s,
            final String[] strings) {
        return 0;
    }

    @Override
    public final int delete(final Uri uri, final String s, final String[] strings) {
        return 0;
    }

    @Override
    public final String getType(final Uri uri) {
        return null;
    }

}
