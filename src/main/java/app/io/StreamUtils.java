/*
 * Offers small static helpers for the analytics files: closing without errors, locating the files
 * directory through the static ViewTarget.context, and cleaning and shortening names.
 * dataDirectoryPath depends on that context being set first.
 */
package app.io;

import java.io.Closeable;

import app.util.ViewTarget;

/**
 * Stream and file helpers of the analytics code.
 */
public final class StreamUtils {

    /**
     * Every Throwable from close is swallowed, Errors included, and a null argument is a no-op.
     */
    public static void closeQuietly(Closeable closeable) {
        if (closeable == null) {
            return;
        }
        try {
            closeable.close();
        } catch (Throwable ignored) {
        }
    }

    public static void checkContext() {
        if (ViewTarget.context == null) {
            // Reached when dataDirectoryPath is called before ViewTarget.context is assigned.
            throw new IllegalStateException("Context is not set");
        }
    }

    /** The app's files directory, where the analytics files are kept. */
    public static String dataDirectoryPath() {
        checkContext();
        return ViewTarget.context.getFilesDir().getAbsolutePath();
    }

    /** Letters, digits, spaces and '.', '_', '-' are kept; other characters are dropped. */
    public static String sanitize(String text) {
        if (text == null) {
            return "";
        }
        // For example, "a/b?c.txt " becomes "abc.txt". \p{L} and \p{N} keep letters and digits of
        // any script.
        return text.replaceAll("[^\\p{L}\\p{N} ._-]", "").trim();
    }

    /** At most 255 characters. */
    public static String truncate(String text) {
        // The argument must be non-null. A 300-character string keeps its first 255 characters.
        return text.length() <= 255 ? text : text.substring(0, 255);
    }
}
