package app.api;

import exceptions.Suppression;

import function.Callback;

import http.HttpCall;
import http.ResponseContent;
import http.ResponseInfo;
import http.WebUrl;

import io.SourceStream;

import app.util.AppHelper;

import lang.Checks;

import text.TextCharsets;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.StringWriter;

import org.json.JSONObject;

/**
 * Converts an HTTP call's outcome into a JSONObject for the callback. Every normal path ends in
 * ApiClient.deliver, which turns null into an empty object.
 */
public final class ResponseCallback {
    public final Callback callback;

    public ResponseCallback(Callback callback) {
        this.callback = callback;
    }

    /**
     * On a network failure the callback receives an empty object.
     */
    public final void onFailure(HttpCall call, final IOException e) {
        Checks.checkParameter(call, "call");
        Checks.checkParameter(e, "e");
        WebUrl url = call.request.url;
        AppHelper.broadcastGroup(new Object[0]);
        ApiClient.deliver(this.callback, null);
    }

    public final void onResponse(HttpCall call, ResponseInfo response) throws IOException {
        try {
            Checks.checkParameter(call, "call");
            JSONObject json = null;
            String text = null;
            // Only status 200 to 299 is parsed. Any other code delivers an empty object without
            // reading the body.
            if (200 <= response.code ? response.code < 300 : false) {
                ResponseContent content = response.body;
                SourceStream stream = content != null ? content.source().inputStream() : null;
                // The body is decoded as UTF-8 whatever charset the response declares.
                BufferedReader reader = stream != null ? new BufferedReader(new InputStreamReader(stream, TextCharsets.UTF_8), 8192) : null;
                if (reader != null) {
                    try {
                        StringWriter stringWriter = new StringWriter();
                        char[] buffer = new char[8192];
                        while (true) {
                            int read = reader.read(buffer);
                            if (read < 0) {
                                break;
                            } else {
                                stringWriter.write(buffer, 0, read);
                            }
                        }
                        String string = stringWriter.toString();
                        Checks.checkValue(string, "buffer.toString()");
                        text = string;
                    } catch (Throwable error) {
                        try {
                            throw error;
                        } finally {
                            try {
                                reader.close();
                            } catch (Throwable closeError) {
                                if (error != closeError) {
                                    Suppression.IMPL.addSuppressed(error, closeError);
                                }
                            }
                        }
                    }
                }
                if (reader != null) {
                    reader.close();
                }
                // A missing body becomes empty text, which JSONObject rejects with a
                // JSONException. Text that is not a JSON object is rejected the same way.
                if (text == null) {
                    text = "";
                }
                json = new JSONObject(text);
            } else {
                WebUrl url = call.request.url;
                AppHelper.broadcastEvent(new Object[0]);
            }
            ApiClient.deliver(this.callback, json);
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    // Passes checked exceptions such as JSONException on without declaring them.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
