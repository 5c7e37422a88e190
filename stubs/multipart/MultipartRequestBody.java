// Stands in for Apache httpmime's MultipartFormEntity under the name the build gave it (fields
// multipart, contentType, contentLength); the bytes are written by OkHttp's okhttp3.MultipartBody.
package multipart;

import java.io.IOException;
import java.io.OutputStream;

import okhttp3.MultipartBody;
import okio.BufferedSink;
import okio.Okio;

public final class MultipartRequestBody {
    /** The Content-Type header. */
    public static final class Header {
        public final String value;

        Header(String value) {
            this.value = value;
        }
    }

    /** Writes the parts. */
    public static final class Multipart {
        private final MultipartBody body;

        Multipart(MultipartBody body) {
            this.body = body;
        }

        /** Writes the whole body; {@code writeContent} false would write the headers only, unused here. */
        public void writeTo(OutputStream out, boolean writeContent) throws IOException {
            BufferedSink sink = Okio.buffer(Okio.sink(out));
            body.writeTo(sink);
            sink.flush();
        }
    }

    public final Multipart multipart;
    public final Header contentType;
    public final long contentLength;

    MultipartRequestBody(MultipartBody body) {
        multipart = new Multipart(body);
        contentType = new Header(body.contentType().toString());
        long length;
        try {
            length = body.contentLength();
        } catch (IOException e) {
            length = -1;
        }
        contentLength = length;
    }
}
