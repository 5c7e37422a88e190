/*
 * Runs on AsyncTask's background thread and returns the finished file, or null on any failure:
 * cancellation, a missing target or URL, an HTTP error status, an I/O error, a short body or a
 * failed rename. Only the first URL is used. The finally block always disconnects and deletes any
 * temporary file that temp still refers to.
 */
package download;

import android.os.AsyncTask;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Downloads the URL given to execute() into outputFile. The bytes go to a temporary file in the
 * same folder, renamed to outputFile only when the download is complete, so a half-written file
 * never stands under the cached name.
 */
public class FileDownloadTask extends AsyncTask<String, Void, File> {
    private static final int TIMEOUT_MS = 30000;

    public File outputFile;

    @Override
    protected File doInBackground(String... urls) {
        File target = outputFile;
        if (isCancelled() || target == null || urls == null || urls.length == 0) {
            return null;
        }
        File temp = null;
        HttpURLConnection connection = null;
        try {
            // The temporary name starts with a dot and the target's name, and the file is made in
            // the target's folder, so renameTo only moves it within one folder.
            temp = File.createTempFile("." + target.getName() + ".", ".part", target.getParentFile());
            connection = (HttpURLConnection) new URL(urls[0]).openConnection();
            // A stalled server must not hold the shared background queue for good.
            connection.setConnectTimeout(TIMEOUT_MS);
            connection.setReadTimeout(TIMEOUT_MS);
            // Reading the status opens the connection. Any status of 400 or above counts as
            // failure, and the temporary file is left for the finally block to delete.
            if (connection.getResponseCode() >= 400) {
                return null;
            }
            long written = 0;
            try (InputStream in = connection.getInputStream();
                 OutputStream out = new FileOutputStream(temp)) {
                byte[] buffer = new byte[8192];
                int n;
                while ((n = in.read(buffer)) != -1) {
                    // Checked before each chunk of up to 8 KB is written, so a cancel stops the
                    // copy quickly; returning here still runs both finally blocks.
                    if (isCancelled()) {
                        return null;
                    }
                    out.write(buffer, 0, n);
                    written += n;
                }
            }
            // a connection that drops early may just end the stream: only the announced length counts as whole
            long expected = connection.getContentLengthLong();
            // expected is -1 when the server sends no Content-Length, and then any length is
            // accepted. If 1000 bytes are announced but only 600 arrive, the result is null.
            if (!isCancelled() && (expected < 0 || written == expected) && temp.renameTo(target)) {
                // Clearing temp keeps the finally block from deleting the file that was just
                // renamed into place.
                temp = null;
                return target;
            }
            return null;
        } catch (IOException e) {
            return null;
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
            if (temp != null) {
                temp.delete();
            }
        }
    }
}
