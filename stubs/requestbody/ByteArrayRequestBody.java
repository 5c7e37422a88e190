// Stands in for Apache httpmime's ByteArrayBody under the name the build gave it: the camera
// frame as a JPEG file part, an okhttp3.RequestBody.
package requestbody;

import java.io.IOException;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import okio.BufferedSink;

public final class ByteArrayRequestBody extends RequestBody {
    private static final MediaType JPEG = MediaType.get("image/jpeg");

    public final byte[] data;
    public final String fileName;

    /**
     * Name and type are fixed at image.jpg and image/jpeg; httpmime's ByteArrayBody takes the name
     * and defaults to octet-stream.
     */
    public ByteArrayRequestBody(byte[] data) {
        this.data = data;
        this.fileName = "image.jpg";
    }

    @Override
    public MediaType contentType() {
        return JPEG;
    }

    @Override
    public long contentLength() {
        return data.length;
    }

    @Override
    public void writeTo(BufferedSink sink) throws IOException {
        sink.write(data);
    }
}
