// Stands in for LocalBroadcastManager's ReceiverRecord under the name the shrunk build left.
package v0;

import android.content.BroadcastReceiver;
import android.content.IntentFilter;

public final class a_2 {

    public final IntentFilter a;
    public final BroadcastReceiver b;
    /** already taken in the current match pass */
    public boolean c;
    /** unregistered */
    public boolean d;

    /**
     * Receiver first here; ReceiverRecord takes the filter first.
     */
    public a_2(BroadcastReceiver receiver, IntentFilter filter) {
        this.b = receiver;
        this.a = filter;
    }
}
