// Stands in for okhttp3.internal.cache.DiskLruCache as its Editor uses it: a the file system,
// h the value count, r completes an edit (kept on success, dirty files deleted otherwise).
package c4;

import java.io.File;
import java.io.IOException;

import app.util.CacheEditor;
import okhttp3.internal.io.FileSystem;

public class f_2 {
    public final Object a;
    public final int h;

    public f_2(FileSystem fileSystem, int valueCount) {
        this.a = fileSystem;
        this.h = valueCount;
    }

    public synchronized void r(CacheEditor editor, boolean success) {
        d_2 entry = (d_2) editor.entry;
        if (entry.f != editor) {
            throw new IllegalStateException();
        }
        // Unlike okhttp, success only marks the entry readable: dirty files are not renamed to
        // clean ones.
        if (success) {
            entry.e = true;
        } else {
            for (int i = 0; i < h; i++) {
                File file = entry.d[i];
                try {
                    ((FileSystem) a).delete(file);
                } catch (IOException ignored) {
                }
            }
        }
        entry.f = null;
    }
}
