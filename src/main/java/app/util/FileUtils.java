/*
 * Ensures a file's parent directory exists before the file is written.
 */
package app.util;

import java.io.File;

/**
 * File helpers.
 */
public final class FileUtils {

    /** True when the file's parent directory exists or could be made. */
    public static boolean createParentDirectories(File file) {
        File parent = file.getParentFile();
        // A bare file name has no parent and counts as success. mkdirs returns false when creating
        // the directory fails.
        return parent == null || parent.isDirectory() || parent.mkdirs();
    }

    public static boolean createParentDir(File file) {
        return createParentDirectories(file);
    }
}
