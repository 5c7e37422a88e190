// Stands in for LocalBroadcastManager's BroadcastRecord under the name the shrunk build left (kind 5 of a
// merged class; only that kind is used).
package c2;

import android.content.Intent;

import java.util.ArrayList;

public final class h2_2 {

    public final Intent intent;
    public final ArrayList receivers;
    public final int kind;

    public h2_2(Intent intent, ArrayList receivers, int kind) {
        this.intent = intent;
        this.receivers = receivers;
        this.kind = kind;
    }
}
