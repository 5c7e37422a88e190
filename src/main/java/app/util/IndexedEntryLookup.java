/*
 * Opens a Serializer for the value stored at the given index.
 */
package app.util;

public interface IndexedEntryLookup {
    Serializer openSource(int index);
}
