// Stands in for the analytics SDK's (Flurry) file serializer as MultiHelper uses it.
package app.util;

public interface Snapshot extends Serializer {
}
