/*
 * Watches one system broadcast chosen by mode: time zone changes for mode 1, locale changes for
 * any other mode. An ActionCallback is registered on the shared ViewTarget context during
 * construction. Each session update runs the base handling and then queues a DelayedTask whose
 * kind also depends on mode.
 */
package app.util;

import android.content.Context;
import android.content.IntentFilter;

import view.ActionCallback;

public final class LocaleTimeZoneReceiver extends BaseTask {
    public static final int DEFAULT_FLAGS = 0;
    public final int mode;
    public final ActionCallback receiver;

    public LocaleTimeZoneReceiver(int mode) {
        this.mode = mode;
        // The receiver field is always assigned, but registration is skipped while
        // ViewTarget.context is null, so no broadcasts arrive in that case.
        switch (mode){
            case 1:
                this.receiver = new ActionCallback(4, this);
                Context context2 = ViewTarget.context;
                IntentFilter intentFilter = new IntentFilter("android.intent.action.TIMEZONE_CHANGED");
                if (context2 != null) {
                    context2.registerReceiver(this.receiver, intentFilter);
                }
                break;
            default:
                this.receiver = new ActionCallback(2, this);
                Context context = ViewTarget.context;
                IntentFilter intentFilter2 = new IntentFilter("android.intent.action.LOCALE_CHANGED");
                if (context != null) {
                    context.registerReceiver(this.receiver, intentFilter2);
                }
                break;
        }
    }

    @Override
    public final void onSessionUpdate(Consumer r) {
        // This switch tests for 0, unlike the constructor's test for 1. Mode 0 queues kind 5, and
        // every other mode, including 1, queues kind 11.
        switch (mode){
            case 0:
                super.onSessionUpdate(r);
                execute(new DelayedTask(5, this, r));
                return;
            default:
                super.onSessionUpdate(r);
                execute(new DelayedTask(11, this, r));
                return;
        }
    }

}
