// Stands in for the analytics SDK's (Flurry) event collection registered on an EventPipeline.
package app.util;

import java.util.HashMap;
import java.util.concurrent.atomic.AtomicBoolean;

public final class EventCollection {
    public boolean paused;
    public Object current;
    public Object previous;
    public long startMillis;
    public long stopMillis;
    public long lastMillis;
    public int minBatch;
    public int maxBatch;
    public AppHelper owner;
    public HashMap frames;
    public AtomicBoolean started;
}
