// Stands in for okhttp3.internal.cache.FaultHidingSink as DiskLruCache.Editor.newSink makes it:
// a write failure detaches the edit instead of reaching the caller.
package c4;

import java.io.IOException;

import app.util.CacheEditor;
import okio.Buffer;
import okio.ForwardingSink;
import okio.Sink;

public class c_2 extends ForwardingSink {
    public final CacheEditor editor;
    private boolean hasErrors;

    public c_2(CacheEditor editor, Sink delegate) {
        super(delegate);
        this.editor = editor;
    }

    @Override
    public void write(Buffer source, long byteCount) throws IOException {
        if (hasErrors) {
            source.skip(byteCount);
            return;
        }
        try {
            super.write(source, byteCount);
        } catch (IOException e) {
            onException();
        }
    }

    @Override
    public void flush() throws IOException {
        if (hasErrors) {
            return;
        }
        try {
            super.flush();
        } catch (IOException e) {
            onException();
        }
    }

    @Override
    public void close() throws IOException {
        if (hasErrors) {
            return;
        }
        try {
            super.close();
        } catch (IOException e) {
            onException();
        }
    }

    private void onException() {
        hasErrors = true;
        synchronized (editor.editor) {
            editor.discard();
        }
    }
}
