// Stands in for the analytics SDK's (Flurry) sender block index. No blocks are stored: reads find
// nothing and writes keep nothing.
package app.util;

import java.util.HashMap;
import java.util.List;

public final class SenderIndex {
    public final String name;
    public final HashMap cache = new HashMap();

    public SenderIndex(String name) {
        this.name = name;
    }

    public static String indexFileName(String name) {
        return ".YFlurrySenderIndex.info.".concat(String.valueOf(name));
    }

    public static void deleteIndex(String name) {
        ViewTarget.context.getFileStreamPath(".FlurrySenderIndex.info.".concat(String.valueOf(name))).delete();
    }

    public List readIndex(String name) {
        return null;
    }

    public void writeIndex(String name, List guids, String prefix) {
    }
}
