// Stands in for the analytics SDK's (Flurry) common behaviour of its frame-processing stages:
// a stage passes each event on to its parent, and once ready handles the events it queued
// while it was waiting.
package app.util;

public abstract class PipelineStage extends ChainedHandler {

    public PipelineStage(ChainedHandler parent) {
        super(parent);
    }

    @Override
    public void handle(Event event) {
        forwardToParent(event);
    }

    @Override
    public void onReady() {
        Object event;
        while ((event = pending.poll()) != null) {
            handle((Event) event);
        }
    }
}
