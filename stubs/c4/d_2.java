// Stands in for okhttp3.internal.cache.DiskLruCache.Entry (private there): d the dirty files,
// e whether the entry is readable, f the edit that owns it.
package c4;

import java.io.File;

import app.util.CacheEditor;

public class d_2 {
    public File[] d;
    public boolean e;
    public CacheEditor f;

    public d_2(File[] dirtyFiles) {
        this.d = dirtyFiles;
    }
}
