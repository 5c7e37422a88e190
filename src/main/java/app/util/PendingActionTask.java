/*
 * Runs one deferred action chosen by kind, with target, flags and value read differently per
 * branch. Kind 0 initializes the cache using value as a Context, then uses flag bits to mark
 * streaming as pending and to enable playback. Any other kind treats target as a streaming
 * session, decodes value as a message, and handles flags as an HTTP error code.
 */
package app.util;

import android.content.Context;
import storage.PreferenceStore;
import streaming.StreamingSession;
import stream.StreamUtils;

/** Deferred action whose work is selected by {@code kind}. */
public final class PendingActionTask extends SafeRunnable {

    /**
     * Only 0 selects the startup branch; every other value takes the default HTTP-error branch.
     */
    public final int kind;

    public final Object target;

    /**
     * In kind 0 a bit mask (1 streaming, 2 playback); otherwise an HTTP status code.
     */
    public final int flags;

    public final Object value;

    /** Constructs a new task. */
    public PendingActionTask(Object target, int flags, Object value, int kind) {
        this.kind = kind;
        this.target = target;
        this.flags = flags;
        this.value = value;
    }

    @Override
    public void execute() {
        switch (kind) {
            default: {
                StreamingSession session = (StreamingSession) target;
                String message = UrlDecoder.decode((String) value);
                String reportIdentifier = (String) session.reportIdentifier;
                // Report the HTTP error right away, or keep it in preferences when reporting is off.
                if (AppState.getInstance().config.reportingEnabled.get()) {
                    StreamUtils.reportHttpError(flags, message, reportIdentifier, true);
                } else {
                    PreferenceStore.putInt(flags, "last_streaming_http_error_code");
                    PreferenceStore.putString("last_streaming_http_error_message", message);
                    PreferenceStore.putString("last_streaming_http_report_identifier", reportIdentifier);
                }
                break;
            }
            case 0: {
                // Any nonzero mask, e.g. 2 alone, still initializes the cache.
                if (flags != 0) {
                    CacheManager.getInstance().initialize((Context) value, null);
                }

                if ((flags & 1) == 1) {
                    StreamingState s = StreamingState.getInstance();
                    s.pending = true;
                    // When not ready, only the pending mark is recorded here.
                    if (s.ready) {
                        s.apply();
                    }
                }

                if ((flags & 2) == 2) {
                    PlaybackState.getInstance().enabled = true;
                }
                break;
            }
        }
    }
}
