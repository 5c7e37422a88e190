// Stands in for Apache httpmime's MultipartEntityBuilder under the name the build gave it
// (create(), mode, addPart(), build()); the body is made by OkHttp's okhttp3.MultipartBody.Builder.
package multipart;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import requestbody.ByteArrayRequestBody;

public final class MultipartBodyBuilder {
    /** httpmime's mode (2 = browser compatible); OkHttp writes form-data parts in that form anyway. */
    public int mode;

    private final MultipartBody.Builder builder = new MultipartBody.Builder().setType(MultipartBody.FORM);

    public static MultipartBodyBuilder create() {
        return new MultipartBodyBuilder();
    }

    /** A form-data part; a byte-array part is sent as a file. */
    public MultipartBodyBuilder addPart(String name, RequestBody body) {
        String fileName = body instanceof ByteArrayRequestBody ? ((ByteArrayRequestBody) body).fileName : null;
        builder.addFormDataPart(name, fileName, body);
        return this;
    }

    public MultipartRequestBody build() {
        return new MultipartRequestBody(builder.build());
    }
}
