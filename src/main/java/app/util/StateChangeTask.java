/*
 * Queued step that either asks a session timer to schedule a foreground report or compares a
 * session task's stored session with a given activity flag and session id. Tasks built from a
 * timer use kinds 0 and 1, and the session-task constructor uses kind 2.
 */
package app.util;

import java.util.Collections;

public final class StateChangeTask extends SafeRunnable {
    public final int kind;
    public final Object owner;
    public final boolean flag;
    public final Object target;

    public StateChangeTask(SessionTask sessionTask, boolean z, String str) {
        this.kind = 2;
        this.owner = sessionTask;
        this.flag = z;
        this.target = str;
    }

    @Override
    public final void execute() {
        Object obj = this.target;
        int i = this.kind;
        boolean z = this.flag;
        Object obj2 = this.owner;
        // Kinds 0 and 1 pass 1 and 2 to scheduleReport. Any other kind takes the default branch,
        // which needs the owner to be a SessionTask and the target a String.
        switch (i) {
            case 0:
                ((SessionState) obj).name();
                SessionTimer.scheduleReport((SessionTimer) obj2, (SessionState) obj, 1, z);
                return;
            case 1:
                ((SessionState) obj).name();
                SessionTimer.scheduleReport((SessionTimer) obj2, (SessionState) obj, 2, z);
                return;
            default:
                SessionTask sessionTask = (SessionTask) obj2;
                sessionTask.source.session.touch();
                SessionSource sessionSource = sessionTask.source;
                SessionDetails session = sessionSource.session;
                // A new kind 2 SessionTask is queued only when the flag or the id differs from the
                // stored session.
                if (z != session.active || !((String) obj).equals(session.sessionId)) {
                    Collections.emptyMap();
                    sessionSource.enqueue(new SessionTask(sessionSource, 2));
                }
                return;
        }
    }

    public StateChangeTask(SessionTimer sessionTimer, boolean z, int kind) {
        this.kind = kind;
        this.owner = sessionTimer;
        this.target = SessionState.FOREGROUND;
        this.flag = z;
    }
}
