/*
 * Handles a broadcast according to kind. Network changes refresh the owning NetworkStateProvider.
 * Time-zone changes pass the default zone ID to the owning BaseTask's observers. Every other kind
 * is ignored. owner must have the type that its kind expects, or the cast throws
 * ClassCastException.
 */
package view;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import java.util.TimeZone;

import app.util.BaseTask;
import app.util.NetworkStateProvider;

/**
 * Receiver of a provider's system broadcast: kind 3 network changes, 4 time-zone changes, 2 locale
 * changes (nothing to report).
 */
public final class ActionCallback extends BroadcastReceiver {
    public final int kind;
    public final Object owner;

    public ActionCallback(int kind, Object owner) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        switch (kind) {
            case 3:
                ((NetworkStateProvider) owner).refresh();
                return;
            case 4:
                ((BaseTask) owner).notifyObservers(TimeZone.getDefault().getID());
                return;
            default:
                return;
        }
    }
}
