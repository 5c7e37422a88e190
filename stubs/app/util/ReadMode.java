// Stands in for the analytics SDK's (Flurry) index entry codec; no sender index is stored here, so
// it has no serializer to open.
package app.util;

public final class ReadMode implements IndexedEntryLookup {
    public final int mode;

    public ReadMode(int mode) {
        this.mode = mode;
    }

    @Override
    public Serializer openSource(int index) {
        return null;
    }
}
