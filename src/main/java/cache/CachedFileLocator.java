/*
 * Maps a URL to a file in the video cache folder by the URL's last path segment, and returns null
 * whenever no regular file with that name exists.
 */
package cache;

import com.talrinia.sdk.provider.VideoCacheProvider;

import java.io.File;

/**
 * Finds the cached copy of a URL: the file named after the URL's last segment in the video cache
 * folder. Downloads are written under a temporary name and renamed when complete, so a file found
 * here is a whole copy.
 */
public final class CachedFileLocator {

    private CachedFileLocator() {
    }

    /** Returns the cached copy of url, or null when there is none (or no cache folder yet). */
    public static File findCachedFile(String url) {
        File dir = VideoCacheProvider.cacheDir;
        if (dir == null || url == null) {
            return null;
        }
        // the same name CacheContentFactory downloads to
        String name = url.substring(url.lastIndexOf('/') + 1);
        if (name.isEmpty()) {
            return null;
        }
        File file = new File(dir, name);
        // A directory with that name does not count.
        return file.isFile() ? file : null;
    }
}
