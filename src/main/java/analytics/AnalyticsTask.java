/*
 * Sends one analytics event off the main thread. The caller sets the public fields and then calls
 * execute() once. doInBackground reads the target URL from the system property at send time. It
 * builds the body through toJSON and runs the POST synchronously on the shared StreamUtils.client.
 * The result is the HTTP status code, or -1.
 */
package analytics;

import android.os.AsyncTask;
import android.text.TextUtils;
import android.util.Log;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;

import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import stream.StreamUtils;

/**
 * Sends one AR analytics event, in the background, as a JSON POST to the address in the system
 * property {@value #URL_SETTING} (the code names none: without it nothing is sent).
 * Body: {@code {"collection", "lockedCollection", "packageName", "userIdentifier", "analyticsKey",
 * "event"}}.
 */
public final class AnalyticsTask extends AsyncTask<Void, Void, Integer> {
    /**
     * The property is read on every send, so setting it later still affects tasks that have not
     * run yet.
     */
    public static final String URL_SETTING = "ar.analytics.url";
    private static final MediaType JSON = MediaType.get("application/json; charset=utf-8");

    public final int kind;
    public String collection;
    public boolean lockedCollection;
    public String packageName;
    public String userIdentifier;
    public String analyticsKey;
    public String event;

    public AnalyticsTask(int kind) {
        this.kind = kind;
    }

    /**
     * Android's JSONObject.put drops the key when the value is null, so unset String fields are
     * left out of the body rather than sent as null.
     */
    public JSONObject toJSON() throws JSONException {
        JSONObject json = new JSONObject();
        json.put("collection", collection);
        json.put("lockedCollection", lockedCollection);
        json.put("packageName", packageName);
        json.put("userIdentifier", userIdentifier);
        json.put("analyticsKey", analyticsKey);
        json.put("event", event);
        return json;
    }

    /** @return the reply's status code, or -1 when nothing was sent or the sending failed */
    @Override
    protected Integer doInBackground(Void... voids) {
        String url = System.getProperty(URL_SETTING);
        // A missing or empty property ends the task before any JSON is built or any connection is
        // made.
        if (TextUtils.isEmpty(url)) {
            return -1;
        }
        try {
            Request request = new Request.Builder().url(url)
                    .post(RequestBody.create(JSON, toJSON().toString())).build();
            // Try-with-resources closes the response and frees its connection. Only the status is
            // used, and the body is never read.
            try (Response response = StreamUtils.client.newCall(request).execute()) {
                // Any status is returned as it is, so a 500 reply gives 500 and not -1. Only a
                // send that never completed gives -1.
                return response.code();
            }
        } catch (IOException | JSONException | IllegalArgumentException e) {
            Log.w("AnalyticsTask", "Event " + event + " not sent: " + e);
            return -1;
        }
    }
}
