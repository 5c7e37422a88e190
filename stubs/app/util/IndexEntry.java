// Stands in for the analytics SDK's (Flurry) sender index entry.
package app.util;

public final class IndexEntry {
    public String name;
}
