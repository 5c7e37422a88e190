// Stands in for the analytics SDK's (Flurry) event manager, the root stage of the frame
// pipeline: every event reaching it is written by FrameWriter to the frame file in the app's
// data directory. Nothing is sent anywhere.
package app.util;

import java.util.concurrent.ConcurrentLinkedQueue;

public final class EventManager extends PipelineStage {
    public static final String FRAME_FILE = ".yflurryframes";
    public static int instanceCount;
    public static FrameWriter writer;

    public Object sink;
    public Object source;
    public boolean enabled;
    public EventScheduler scheduler;
    public final ConcurrentLinkedQueue pendingEvents = new ConcurrentLinkedQueue();

    public EventManager(ChainedHandler parent) {
        super(parent);
        instanceCount++;
    }

    @Override
    public void handle(Event event) {
        dispatch(event);
    }

    public void dispatch(Event event) {
        FrameWriter frameWriter = writer();
        if (frameWriter != null) {
            frameWriter.enqueueWrite(event, null);
        }
    }

    public void flush() {
        Object event;
        while ((event = pending.poll()) != null) {
            dispatch((Event) event);
        }
    }

    private static synchronized FrameWriter writer() {
        if (writer == null) {
            FrameWriter frameWriter = new FrameWriter();
            if (frameWriter.open(app.io.StreamUtils.dataDirectoryPath(), FRAME_FILE)) {
                writer = frameWriter;
            }
        }
        return writer;
    }
}
