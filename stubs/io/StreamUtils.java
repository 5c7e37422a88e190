// Stands in for androidx.tracing's Trace.isEnabled(); hands on to the platform android.os.Trace.
package io;

import android.os.Build;
import android.os.Trace;

public final class StreamUtils {

    public static boolean tracingEnabled() {
        return Build.VERSION.SDK_INT >= 29 && Trace.isEnabled();
    }
}
