// Stands in for the analytics SDK's (Flurry) module registry: the module classes registered by name
// and the add-ons waiting to be registered.
package app.util;

import java.util.ArrayList;
import java.util.LinkedHashMap;

public final class PluginRegistry {
    public static final LinkedHashMap plugins = new LinkedHashMap();
    public static final ArrayList pending = new ArrayList();

    public static void register(Class type) {
        synchronized (plugins) {
            plugins.put(type.getName(), new ClassHolder(type));
        }
    }

    public static void clearAll() {
        synchronized (plugins) {
            plugins.clear();
        }
        pending.clear();
    }
}
