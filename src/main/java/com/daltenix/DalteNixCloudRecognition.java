/*
 * Sends each camera frame to the recognition service and reports the outcome to the response
 * handler on the UI thread. setCollection and setCRSConnect must both have been called first, or
 * search sends nothing. search builds a SearchParams object, numbers the query and passes it to
 * the connection. The reply callback feeds handleSearchResponse, which turns the reply into
 * DalteNixResult objects or a DalteNixError. postResults and postFailed then post these to the
 * handler that is set at that moment, along with the query's number.
 */
package com.daltenix;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.text.TextUtils;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.util.ArrayList;

/**
 * Cloud image recognition: sends frames through the CRSConnect with the collection's token,
 * reads the replies and reports them to the response handler on the UI thread.
 * <p>
 * A reply is {@code {"results": [{"score": 0.9, "item": {...}}, ...]}}; each item goes to the
 * item factory (DalteNixItemARFactory). A status of 400 or more is a failure; its message is the
 * reply's {@code error.message}, {@code message} or, failing those, the body text.
 */
public class DalteNixCloudRecognition {
    /**
     * Sent with every query as its sdkVersion.
     */
    public static final String SDK_VERSION = "2.1.3";

    private static DalteNixCloudRecognition sInstance;

    /**
     * Every listener and handler callback goes through this handler, so they all run on the main
     * thread.
     */
    private final Handler mMainHandler = new Handler(Looper.getMainLooper());
    private final CloudSearchController mSearchController = new CloudSearchController(this);
    /**
     * Builds every item that appears in a reply.
     */
    private final DalteNixItemFactory mItemFactory = new DalteNixItemARFactory();
    private volatile CRSConnect mCRSConnect;
    /**
     * Read once per reply, so a handler set after a query was sent still receives that query's
     * outcome.
     */
    private volatile DalteNixSearchResponseHandler mResponseHandler;
    private volatile DalteNixCollection mCollection;
    /**
     * Written by every failure and never by a success, so it keeps the last failure until a newer
     * one comes.
     */
    private volatile DalteNixError mLastError;
    /**
     * Guarded by the instance lock; every query gets the next number, starting at 1.
     */
    private int mLastRequestCode;

    public static synchronized DalteNixCloudRecognition Instance() {
        if (sInstance == null) {
            sInstance = new DalteNixCloudRecognition();
        }
        return sInstance;
    }

    public void setCRSConnect(CRSConnect crsConnect) {
        mCRSConnect = crsConnect;
    }

    public void setDalteNixSearchResponseHandler(DalteNixSearchResponseHandler handler) {
        mResponseHandler = handler;
    }

    public CloudSearchController getSearchController() {
        return mSearchController;
    }

    public DalteNixCollection getCollection() {
        return mCollection;
    }

    /** Why the last failed search failed (a refusal, the network or an error reply), or null. */
    public DalteNixError getLastError() {
        return mLastError;
    }

    /**
     * Frames are searched in this collection from now on; the listener hears of it on the UI
     * thread. An empty token sets nothing and fails.
     */
    public void setCollection(String token, final SetCloudCollectionListener listener) {
        if (TextUtils.isEmpty(token)) {
            // An empty or null token also clears any collection set before, so searching stops.
            mCollection = null;
            final DalteNixError error = new DalteNixError(0, "Empty collection token");
            mMainHandler.post(new Runnable() {
                @Override
                public void run() {
                    listener.setCollectionFailed(error);
                }
            });
            return;
        }
        // Always succeeds when the token is not empty; the token is not checked with the service
        // here.
        mCollection = new DalteNixCollection(token);
        mMainHandler.post(new Runnable() {
            @Override
            public void run() {
                listener.collectionReady();
            }
        });
    }

    /**
     * One query with a camera frame; blocks the calling (finder) thread. Nothing is sent before a
     * collection and a connection are set.
     */
    void search(byte[] jpegFrame) {
        // The volatile fields are read into locals once, so a collection changed during the call
        // does not split one query between two collections.
        final DalteNixCollection collection = mCollection;
        CRSConnect connect = mCRSConnect;
        if (collection == null || connect == null || jpegFrame == null) {
            return;
        }
        final int requestCode;
        synchronized (this) {
            requestCode = ++mLastRequestCode;
        }
        // Uptime, not wall-clock time, so the measured search time is not changed by clock
        // adjustments.
        final long start = SystemClock.uptimeMillis();
        SearchParams params = new SearchParams();
        params.image = jpegFrame;
        params.sdkVersion = SDK_VERSION;
        Activity activity = CraftARSDK.Instance().getActivity();
        // With no activity set, the app ID is sent as an empty string.
        params.appID = activity != null ? activity.getPackageName() : "";
        params.token = collection.getToken();
        try {
            connect.search(params, new NetworkCallback() {
                @Override
                public void onResult(int code, String text) {
                    // The reply is reported against the collection the query used, even if the
                    // collection has changed since.
                    handleSearchResponse(collection, code, text, SystemClock.uptimeMillis() - start, requestCode);
                }
            });
        } catch (IOException | RuntimeException e) {
            // The connection refuses (for example without the security token) or the network fails.
            CLog.e("Search failed: " + e);
            // For an exception with no message, String.valueOf makes the text "null".
            postFailed(new DalteNixError(0, String.valueOf(e.getMessage())), requestCode);
        }
    }

    /**
     * Reads a recognition reply and reports it: results to searchResults, errors to searchFailed.
     */
    public void handleSearchResponse(DalteNixCollection collection, int code, String text, long searchTime, int requestCode) {
        JSONObject reply = null;
        try {
            // A null body is parsed as "", which throws, so a null body is treated like any reply
            // that is not JSON.
            reply = new JSONObject(text == null ? "" : text);
        } catch (JSONException e) {
            // not JSON: handled below
        }
        // A non-JSON body counts as a failure even with a status below 400. For example, status
        // 200 with body "ok" gives DalteNixError(200, "ok").
        if (code >= 400 || reply == null) {
            postFailed(new DalteNixError(code, errorMessage(reply, text)), requestCode);
            return;
        }
        final ArrayList<DalteNixResult> results = new ArrayList<>();
        // A reply without a results array gives an empty list, which is reported as results, not
        // as a failure.
        JSONArray array = reply.optJSONArray("results");
        if (array != null) {
            for (int i = 0; i < array.length(); i++) {
                JSONObject result = array.optJSONObject(i);
                JSONObject item = result != null ? result.optJSONObject("item") : null;
                // Entries that are not objects, or that have no item object, are skipped.
                if (item == null) {
                    continue;
                }
                // A missing score becomes 0.
                results.add(new DalteNixResult(mItemFactory.getItem(collection, item), (float) result.optDouble("score", 0)));
            }
        }
        postResults(results, searchTime, requestCode);
    }

    /**
     * Example: status 500 with body {"error":{"message":"Bad token"}} gives "Bad token".
     * {"message":"Quota"} gives "Quota". Any other body gives the raw text, which may be null.
     */
    private static String errorMessage(JSONObject reply, String text) {
        if (reply != null) {
            JSONObject error = reply.optJSONObject("error");
            if (error != null && !TextUtils.isEmpty(error.optString("message"))) {
                return error.optString("message");
            }
            if (!TextUtils.isEmpty(reply.optString("message"))) {
                return reply.optString("message");
            }
        }
        return text;
    }

    private void postResults(final ArrayList<DalteNixResult> results, final long searchTime, final int requestCode) {
        final DalteNixSearchResponseHandler handler = mResponseHandler;
        // With no handler set, the results are dropped. Unlike a failure, nothing is recorded.
        if (handler == null) {
            return;
        }
        mMainHandler.post(new Runnable() {
            @Override
            public void run() {
                handler.searchResults(results, searchTime, requestCode);
            }
        });
    }

    private void postFailed(final DalteNixError error, final int requestCode) {
        mLastError = error;
        final DalteNixSearchResponseHandler handler = mResponseHandler;
        if (handler == null) {
            return;
        }
        mMainHandler.post(new Runnable() {
            @Override
            public void run() {
                handler.searchFailed(error, requestCode);
            }
        });
    }
}
