// Stands in for the analytics SDK's (Flurry) event system: holds the first stage of the frame
// pipeline (events enter at head and travel up to the EventManager).
package app.util;

public final class EventSystem {
    public ChainedHandler head;
}
