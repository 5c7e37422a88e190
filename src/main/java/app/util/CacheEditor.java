/*
 * Holds one write in progress on a cache entry, with every public method except discard locking on
 * the c4.f_2 editor. newSink opens an output file for one value index of the entry. commit or
 * abort hands the edit back to the editor through r, passing true or false, and marks the edit
 * closed so later calls throw. discard deletes the entry's files through the editor's FileSystem
 * and detaches the edit. The entry's f field says which edit owns it, and an edit that no longer
 * owns it gets discarding sinks and skips r.
 */
package app.util;

import android.content.Context;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.Serializable;
import java.util.Objects;

import okhttp3.internal.io.FileSystem;
import okio.Okio;
import okio.Sink;

public final class CacheEditor {
    /**
     * Set when commit or abort finishes; after that, commit, abort and newSink all throw
     * IllegalStateException.
     */
    public boolean committed;
    public Object editor;
    /**
     * Cast to c4.d_2 by the methods: its f field names the owning edit and d holds one file per
     * value index.
     */
    public final Object entry;
    /**
     * One flag per value index, sized from the editor's h, or null when the entry's e flag is set;
     * newSink indexes it only when e is clear, so the null case is never touched.
     */
    public final Serializable written;

    public CacheEditor() {
        Context context = ViewTarget.context;
        this.entry = new InstallReceiverState(3);
        // getFileStreamPath only resolves the name inside the app's private files directory; it
        // does not create the file.
        this.written = context.getFileStreamPath(".flurryinstallreceiver.");
        Objects.toString(this.written);
    }

    /**
     * Aborts this edit without committing it.
     */
    public final void abort() {
        // Locking on the editor makes the ownership check and the r call atomic with respect to
        // other edits on the same editor.
        synchronized ((c4.f_2) editor) {
            if (this.committed) {
                throw new IllegalStateException();
            }
            // r runs only while this edit still owns the entry; an edit already detached by
            // discard is just marked closed.
            if (((c4.d_2) entry).f == this) {
                ((c4.f_2) editor).r(this, false);
            }

            this.committed = true;
        }
    }

    public final Sink newSink(int index) {
        Sink nullSink;
        synchronized ((c4.f_2) editor) {
            if (this.committed) {
                throw new IllegalStateException();
            }
            c4.d_2 entry = (c4.d_2) this.entry;
            if (entry.f == this) {
                // Matches the constructor, which creates written only when e is clear, so a
                // written flag is recorded for that case alone.
                if (!entry.e) {
                    ((boolean[]) this.written)[index] = true;
                }
                File file = entry.d[index];

                Sink sink;
                try {
                    ((FileSystem) ((c4.f_2) editor).a).getClass();
                    try {
                        if (file == null) {
                            throw new IllegalArgumentException("file == null");
                        }
                        FileOutputStream stream = new FileOutputStream(file);
                        sink = Okio.sink(stream);
                    } catch (FileNotFoundException fileNotFoundException) {
                        // Create the missing parent directories and try once more
                        file.getParentFile().mkdirs();
                        FileOutputStream stream = new FileOutputStream(file);
                        sink = Okio.sink(stream);
                    }
                } catch (FileNotFoundException ffne) {
                    // If the retry after mkdirs also fails, the caller gets a sink that drops all
                    // bytes instead of an exception.
                    return Okio.blackhole();
                }
                return new c4.c_2(this, sink);
            }
            // An edit that no longer owns its entry also gets a discarding sink, so its writes
            // have no effect.
            nullSink = Okio.blackhole();
        }
        return nullSink;
    }

    public final void commit() {
        synchronized ((c4.f_2) editor) {
            if (this.committed) {
                throw new IllegalStateException();
            }

            // Same order as abort, r first and then the committed flag, but passing true.
            if (((c4.d_2) this.entry).f == this) {
                ((c4.f_2) editor).r(this, true);
            }
            this.committed = true;
        }
    }

    /**
     * Detaches this edit from its entry after passing each of the entry's files to the file system.
     */
    public final void discard() {
        c4.d_2 entry1 = (c4.d_2) this.entry;

        if (entry1.f != this) {
            return;
        }

        // Visits the editor's h value files in turn; a failed delete is ignored so the loop
        // continues and ownership is still cleared.
        for (int i = 0; i < ((c4.f_2) this.editor).h; ++i) {
            try {
                ((FileSystem) ((c4.f_2) this.editor).a).delete(entry1.d[i]);
            } catch (IOException exception) {
            }
        }

        ((c4.d_2) this.entry).f = null;
    }

    public CacheEditor(c4.f_2 editor, c4.d_2 entry) {
        this.editor = editor;
        this.entry = entry;
        // With h = 2 and e clear, written starts as two false flags.
        this.written = entry.e ? null : new boolean[editor.h];
    }
}
