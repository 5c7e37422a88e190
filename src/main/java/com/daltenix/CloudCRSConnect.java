/*
 * Sends one image-recognition request: the search image and its parameters, the security token and
 * this connection's device, language, target and identifier are packed into a multipart body and
 * POSTed over HTTPS to the recognition endpoint, which a system property can override. The call
 * blocks until the response is read, then hands the HTTP status and body text to the callback,
 * error statuses included.
 */
package com.daltenix;

import com.talrinia.sdk.EvdeMex;

import multipart.MultipartBodyBuilder;
import multipart.MultipartRequestBody;

import requestbody.ByteArrayRequestBody;

import java.io.IOException;
import java.io.OutputStream;
import java.net.URL;

import javax.net.ssl.HttpsURLConnection;

import util.StreamUtils;

@SuppressWarnings("UnusedDeclaration")
public class CloudCRSConnect extends CRSConnect {
    private static final String RECOGNITION_URL = "https://studio.imagematch.example/apiMobile/v0/recognizeImage";
    /**
     * Milliseconds, applied separately to connecting and to reading.
     */
    private static final int HTTP_TIMEOUT = 5000;
    private String mDevice = android.os.Build.MANUFACTURER + " " +
            android.os.Build.MODEL + " - " + android.os.Build.VERSION.RELEASE;

    private String mIdentifier;
    private String mLanguage;
    private String mTarget;

    /**
     * The identifier is sent as userEmail, the language as lang and the target as target_code.
     */
    public CloudCRSConnect(String identifier, String language, String target) {
        mIdentifier = identifier;
        mLanguage = language;
        mTarget = target;
    }

    @Override
    public void search(SearchParams searchParams, NetworkCallback callback) throws IOException {
        MultipartBodyBuilder builder = MultipartBodyBuilder.create();
        builder.mode = 2;
        byte data[] = searchParams.image;
        ByteArrayRequestBody requestBody = new ByteArrayRequestBody(data);

        builder.addPart("image", requestBody);
        builder.addPart("version", StreamUtils.textBody(searchParams.sdkVersion));
        builder.addPart("app_id_catch", StreamUtils.textBody(searchParams.appID));
        builder.addPart("collectionToken", StreamUtils.textBody(searchParams.token));
        // Checked after the first parts are added but before any connection is opened, so a
        // missing or empty token fails fast with IllegalStateException and nothing is sent.
        if (EvdeMex.securityToken == null || EvdeMex.securityToken.isEmpty()) {
            throw new IllegalStateException(
                    "must set <meta-data android:name=\"com.evdemex.security\" android:value=\"@string/emotions_ar_token\"/> in order to use the sdk");
        }
        builder.addPart("securityToken", StreamUtils.textBody(EvdeMex.securityToken));
        builder.addPart("target_code", StreamUtils.textBody(mTarget));
        builder.addPart("lang", StreamUtils.textBody(mLanguage));
        builder.addPart("userEmail", StreamUtils.textBody(mIdentifier));
        builder.addPart("device", StreamUtils.textBody(mDevice));

        MultipartRequestBody multipartRequestBody = builder.build();

        // setup cloud recognition
        URL url = new URL(System.getProperty("ar.recognition.url", RECOGNITION_URL));
        // The cast holds only for an https URL, so a URL given through the property must also use
        // https.
        HttpsURLConnection conn = (HttpsURLConnection) url.openConnection();
        conn.setDoInput(true);
        conn.setDoOutput(true);
        conn.setUseCaches(true);

        conn.setConnectTimeout(HTTP_TIMEOUT);
        conn.setReadTimeout(HTTP_TIMEOUT);

        conn.setRequestMethod("POST");

        conn.setRequestProperty("Connection", "Keep-Alive");
        conn.setRequestProperty("Accept", "application/json");
        conn.setRequestProperty("Cache-Control", "max-age=2, private, must-revalidate");
        // Length and content type come from the built body, so they match what writeTo puts on the
        // stream below.
        conn.setRequestProperty("Content-Length", Long.toString(multipartRequestBody.contentLength));
        conn.setRequestProperty("Content-Type", multipartRequestBody.contentType.value);

        //construct request body
        OutputStream os = conn.getOutputStream();
        try {
            multipartRequestBody.multipart.writeTo(os, true);
        } finally {
            // Flushing and closing in finally releases the output stream even if writing the body
            // throws.
            os.flush();
            os.close();
        }
        // make blocking call!
        conn.connect();
        String text;
        // getInputStream throws IOException for statuses of 400 and above, which sends control to
        // the fallback below.
        try {
            //get response
            text = StreamUtils.readString(conn.getInputStream());
        } catch (IOException e) {
            // an error status (404 as any other) answers with its body on the error stream
            text = StreamUtils.readString(conn.getErrorStream());
        }
        callback.onResult(conn.getResponseCode(), text);
    }
}
