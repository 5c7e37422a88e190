/*
 * Sends fire-and-forget HTTP GETs through one shared OkHttp client and logs streaming HTTP errors.
 * logEvent returns as soon as the call is queued. The outcome only reaches the log, on OkHttp's
 * own threads.
 */
package stream;

import android.text.TextUtils;
import android.util.Log;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Click-through logging of AR contents.
 */
public final class StreamUtils {
    /** The client for the AR servers (click-through URLs, analytics). */
    public static final OkHttpClient client = new OkHttpClient();

    /**
     * Hits the URL once (GET) in the background and ignores the answer; an empty or invalid URL
     * is skipped.
     */
    public static void logEvent(String url) {
        if (TextUtils.isEmpty(url)) {
            return;
        }
        Request request;
        try {
            // Builder.url throws IllegalArgumentException for a string that is not an http or
            // https URL. It is caught here, so a bad address only logs a warning.
            request = new Request.Builder().url(url).build();
        } catch (IllegalArgumentException e) {
            Log.w("StreamUtils", "Not a URL: " + url);
            return;
        }
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                Log.w("StreamUtils", "Click-through failed: " + url + ": " + e);
            }

            @Override
            public void onResponse(Call call, Response response) {
                // Closing the response frees its connection for reuse by the shared client; the
                // body is never read.
                response.close();
            }
        });
    }

    /**
     * The analytics SDK's report of a streaming HTTP error; the analytics service is not rebuilt,
     * so it is only logged.
     */
    public static void reportHttpError(int code, String message, String reportIdentifier, boolean send) {
        // Only the log line is written. None of the arguments go anywhere else.
        Log.w("StreamUtils", "Streaming HTTP error " + code + ": " + message + " (" + reportIdentifier + ")");
    }
}
