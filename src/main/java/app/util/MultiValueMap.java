package app.util;

import java.util.AbstractMap;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Map from keys to lists of values.
 */
public final class MultiValueMap {

    public final HashMap map;

    public MultiValueMap() {
        this.map = new HashMap();
    }

    /**
     * Flattens the grouped values into a new list of key/value entries.
     */
    public final ArrayList flatten() {
        ArrayList results = new ArrayList();
        for (Map.Entry entry : (Set<Map.Entry>)this.map.entrySet()) {
            List values = (List)entry.getValue();
            for (Object value : values) {
                results.add(new AbstractMap.SimpleImmutableEntry<>(entry.getKey(), value));
            }
        }
        return results;
    }

}
