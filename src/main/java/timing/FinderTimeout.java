/*
 * Bundles a Handler on the main looper with the flag-keeping task built from the given action, so
 * once the task is posted on this handler the action runs on the UI thread.
 */
package timing;

import android.os.Handler;
import android.os.Looper;

import timers.HideControlsRunnable;

/**
 * The finder's timeout: the handler it is posted on and the task it runs when no item was found
 * in time.
 */
public final class FinderTimeout {
    public final Handler handler = new Handler(Looper.getMainLooper());
    public final HideControlsRunnable task;

    public FinderTimeout(Runnable action) {
        task = new HideControlsRunnable(action);
    }
}
