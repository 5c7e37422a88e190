/*
 * Helpers for OkHttp bodies: they build UTF-8 text/plain request parts and read a whole input
 * stream as UTF-8 text through Okio.
 */
package util;

import java.io.IOException;
import java.io.InputStream;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import okio.Okio;

/**
 * Text parts of a multipart body, and reading a reply as text.
 */
public final class StreamUtils {
    private static final MediaType TEXT_PLAIN = MediaType.get("text/plain; charset=UTF-8");

    /** A text/plain part; null sends an empty value. */
    public static RequestBody textBody(String text) {
        return RequestBody.create(TEXT_PLAIN, text == null ? "" : text);
    }

    /** The whole stream as UTF-8 text, closed afterwards; "" for no stream. */
    public static String readString(InputStream in) throws IOException {
        if (in == null) {
            return "";
        }
        // Closing the buffered source also closes the stream that was passed in, so the caller
        // must not use it again.
        try (okio.BufferedSource source = Okio.buffer(Okio.source(in))) {
            return source.readUtf8();
        }
    }
}
