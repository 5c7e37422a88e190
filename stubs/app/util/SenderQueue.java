// Stands in for the analytics SDK's (Flurry) data sender queue. Nothing is sent anywhere: it only
// keeps the list of files it is given.
package app.util;

import java.util.Collections;
import java.util.List;

public final class SenderQueue extends BaseStateMachine {
    public final SenderQueue next;
    public final Object decoder;
    public List files = Collections.emptyList();

    public SenderQueue() {
        this(null);
    }

    public SenderQueue(SenderQueue next) {
        super(ExecutorRegistry.forCategory(Category.REPORTS), false);
        this.next = next;
        this.decoder = new UrlDecoder();
    }

    public void setFiles(List files) {
        this.files = files;
    }

    /** Would send the queued files; the sender is not rebuilt, so nothing happens. */
    public void sendPending() {
    }
}
