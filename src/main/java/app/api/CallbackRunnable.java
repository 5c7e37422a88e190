/*
 * Carries a callback and its JSON reply so that deliver can post the call to the main-thread
 * Handler. run fails if either value is null, and otherwise invokes the callback with the JSON.
 */
package app.api;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

import org.json.JSONObject;

public final class CallbackRunnable implements Runnable {
    public final Function1 callback;
    public final JSONObject json;

    public CallbackRunnable(Function1 callback, JSONObject json) {
        this.callback = callback;
        this.json = json;
    }

    @Override
    public final void run() {
        Function1 callback = this.callback;
        Intrinsics.checkNotNullParameter(callback, "$callback");
        JSONObject json = this.json;
        Intrinsics.checkNotNullParameter(json, "$it");
        callback.invoke(json);
    }
}
