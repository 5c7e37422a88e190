/*
 * Marker interface with no methods; FinishedFileObserver stores its listener as this type.
 */
package app.util;

public interface TagMarker {

}
