// Stands in for the analytics SDK's (Flurry) event scheduler; nothing is scheduled here.
package app.util;

public final class EventScheduler {
}
