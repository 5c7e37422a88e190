/*
 * Watches a directory and, for each file closed after writing, reports that file to a
 * FileListReceiver. The file is looked up by name in the data directory from StreamUtils, not in
 * the watched directory. It is reported only if it exists there. Other events pass through with no
 * effect.
 */
package app.util;

import android.os.FileObserver;

import java.io.File;
import java.util.Arrays;

@SuppressWarnings({"unused", "deprecation"})
public final class FinishedFileObserver
extends FileObserver {
    // Declared as TagMarker but cast to FileListReceiver in onEvent, so the listener must be that
    // type.
    public TagMarker listener;
    public String path;

    @Override
    public final void onEvent(int event, String file) {
        // FileObserver can pass a null name for events on the watched directory itself; those are
        // skipped.
        if (file == null) {
            return;
        }
        StringBuilder builder = new StringBuilder();
        // The event is a bit mask, so CLOSE_WRITE is tested as one bit that can arrive combined
        // with others.
        if ((event & FileObserver.CLOSE_WRITE) != 0) {
            builder.append(this.path + "/" + file + " is written and closed\n");
            FileListReceiver receiver = (FileListReceiver) this.listener;
            // Forces a NullPointerException here if no listener was given.
            receiver.getClass();
            String receiverPath = app.io.StreamUtils.dataDirectoryPath();
            // The name is resolved against the analytics data directory, not the watched path,
            // and the receiver is notified only if the file exists there.
            File receivedFile = new File(receiverPath + File.separator + file);
            if (receivedFile.exists()) {
                receiver.onFilesWritten(Arrays.asList(receivedFile));
            }
        }
    }

    public FinishedFileObserver(String str) {
        super(str);
    }

    public FinishedFileObserver(File file, TagMarker listener) {
        super(file);
        this.path = file.getAbsolutePath();
        this.listener = listener;
    }

}
