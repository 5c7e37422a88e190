/*
 * Callback with the list of files just written and closed.
 */
package app.util;

import java.util.List;

/**
 * Told about files that were written and closed.
 */
public interface FileListReceiver extends TagMarker {
    void onFilesWritten(List files);
}
