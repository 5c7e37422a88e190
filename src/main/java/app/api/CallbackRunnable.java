package app.api;

import function.Callback;

import lang.Checks;

import org.json.JSONObject;

/**
 * Hands the JSON to the callback on whichever thread runs it. ApiClient.deliver posts it to the
 * main looper.
 */
public final class CallbackRunnable implements Runnable {
    public final Callback callback;
    public final JSONObject json;

    public CallbackRunnable(Callback callback, JSONObject json) {
        this.callback = callback;
        this.json = json;
    }

    @Override
    public final void run() {
        Callback callback = this.callback;
        Checks.checkParameter(callback, "$callback");
        JSONObject json = this.json;
        Checks.checkParameter(json, "$it");
        callback.invoke(json);
    }
}
