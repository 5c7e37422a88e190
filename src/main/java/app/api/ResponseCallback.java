/*
 * Receives the outcome of each queued call and turns it into a JSONObject for the callback. A
 * failure and a status outside 2xx both end in deliver with null, which becomes an empty object. A
 * 2xx body is read in full as UTF-8 text and parsed as a JSON object. Any throwable raised in
 * onResponse is thrown again unchanged through rethrow, so checked exceptions escape without being
 * wrapped.
 */
package app.api;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.HttpUrl;
import okhttp3.Response;
import okhttp3.ResponseBody;

import app.util.AppHelper;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.StringWriter;
import java.nio.charset.StandardCharsets;

import org.json.JSONException;
import org.json.JSONObject;

public final class ResponseCallback implements Callback {
    public final Function1 callback;

    public ResponseCallback(Function1 callback) {
        this.callback = callback;
    }

    /**
     * Network errors, timeouts and cancellations arrive here. The callback cannot tell them apart
     * from an error status, because both give it an empty object.
     */
    public final void onFailure(Call call, final IOException e) {
        Intrinsics.checkNotNullParameter(call, "call");
        Intrinsics.checkNotNullParameter(e, "e");
        HttpUrl url = call.request().url();
        AppHelper.broadcastGroup(new Object[0]);
        ApiClient.deliver(this.callback, null);
    }

    public final void onResponse(Call call, Response response) throws IOException {
        try {
            Intrinsics.checkNotNullParameter(call, "call");
            JSONObject json = null;
            String text = null;
            // Only status 200 to 299 is parsed. Any other code delivers an empty object without
            // reading the body, which is closed.
            if (200 <= response.code() ? response.code() < 300 : false) {
                ResponseBody content = response.body();
                InputStream stream = content != null ? content.source().inputStream() : null;
                // The body is decoded as UTF-8 whatever charset the response declares.
                BufferedReader reader = stream != null ? new BufferedReader(new InputStreamReader(stream, StandardCharsets.UTF_8), 8192) : null;
                if (reader != null) {
                    try {
                        StringWriter stringWriter = new StringWriter();
                        char[] buffer = new char[8192];
                        // Copies up to 8192 chars at a time until read returns -1 at the end of
                        // the stream. For example, a 20000-char body takes reads of 8192, 8192 and
                        // 3616, then the final -1.
                        while (true) {
                            int read = reader.read(buffer);
                            if (read < 0) {
                                break;
                            } else {
                                stringWriter.write(buffer, 0, read);
                            }
                        }
                        String string = stringWriter.toString();
                        Intrinsics.checkNotNullExpressionValue(string, "buffer.toString()");
                        text = string;
                    } catch (Throwable error) {
                        // On a read error the reader is closed, a failure while closing is
                        // attached as suppressed, and the original error goes on to the outer
                        // catch.
                        try {
                            throw error;
                        } finally {
                            try {
                                reader.close();
                            } catch (Throwable closeError) {
                                if (error != closeError) {
                                    error.addSuppressed(closeError);
                                }
                            }
                        }
                    }
                }
                // After a successful read, closing the reader also closes the stream chain down to
                // the body source.
                if (reader != null) {
                    reader.close();
                }
                // A missing body becomes empty text, which JSONObject rejects with a
                // JSONException. Text that is not a JSON object is rejected the same way, and the
                // callback then gets an empty object.
                if (text == null) {
                    text = "";
                }
                try {
                    json = new JSONObject(text);
                } catch (JSONException notAnObject) {
                }
            } else {
                HttpUrl url = call.request().url();
                AppHelper.broadcastEvent(new Object[0]);
                // The body is never read on this path, so closing the response here is what
                // releases it.
                response.close();
            }
            ApiClient.deliver(this.callback, json);
        } catch (Throwable thrown) {
            // rethrow never returns. The throw only ends this path for Java's flow rules.
            throw rethrow(thrown);
        }
    }

    // Passes checked exceptions on without declaring them.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
