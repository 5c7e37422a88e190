/*
 * Runs one of two jobs on a session source, chosen by kind.
 */
package app.util;

import java.util.UUID;

/**
 * Kind 0 starts the session source with a new session; other kinds report its identifiers.
 */
public final class SessionTask implements Runnable {
    public final SessionSource source;
    public final int kind;

    public SessionTask(SessionSource source, int kind) {
        this.source = source;
        this.kind = kind;
    }

    @Override
    public void run() {
        if (kind == 0) {
            source.session.sessionId = UUID.randomUUID().toString();
            source.session.active = true;
            source.session.touch();
            // The started flag is set last, after the id, the active flag and the timestamp are in
            // place.
            source.started.set(true);
            return;
        }
        // Any kind other than 0 publishes the source's config to its observers.
        source.notifyObservers(source.config);
    }
}
