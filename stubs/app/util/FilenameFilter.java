// Stands in for the analytics SDK's (Flurry) multi-kind file-name filter. Kind 2 accepts the
// SDK's legacy ".flurryagent." id files.
package app.util;

import java.io.File;

public final class FilenameFilter implements java.io.FilenameFilter {
    public final int kind;
    public final Object owner;

    public FilenameFilter(int kind, Object owner) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public boolean accept(File dir, String name) {
        return kind == 2 && name.startsWith(".flurryagent.");
    }
}
