// Stands in for androidx.localbroadcastmanager's LocalBroadcastManager under the name the shrunk build left:
// the app inlined registerReceiver/unregisterReceiver/sendBroadcast against these fields. The real class keeps
// its tables private, so this one keeps its own and delivers on the main looper the same way.
package v0;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import java.util.ArrayList;
import java.util.HashMap;

import c2.h2_2;

public final class b_2 {

    private static final Object LOCK = new Object();
    private static b_2 instance;

    /** the application context */
    public final Context a;
    /** receiver -> its records (ArrayList of a_2); also the lock */
    public final HashMap b = new HashMap();
    /** action -> the records listening for it */
    public final HashMap c = new HashMap();
    /** broadcasts waiting for delivery (h2_2) */
    public final ArrayList d = new ArrayList();
    /** delivers the pending broadcasts on message 1 */
    public final Handler e;

    private b_2(Context context) {
        a = context;
        e = new Handler(context.getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                if (msg.what == 1) {
                    deliver();
                } else {
                    super.handleMessage(msg);
                }
            }
        };
    }

    public static b_2 a(Context context) {
        synchronized (LOCK) {
            if (instance == null) {
                instance = new b_2(context.getApplicationContext());
            }
            return instance;
        }
    }

    private void deliver() {
        while (true) {
            Object[] pending;
            synchronized (b) {
                if (d.isEmpty()) {
                    return;
                }
                pending = d.toArray();
                d.clear();
            }
            for (Object item : pending) {
                h2_2 broadcast = (h2_2) item;
                for (Object r : broadcast.receivers) {
                    a_2 record = (a_2) r;
                    if (!record.d) {
                        record.b.onReceive(a, broadcast.intent);
                    }
                }
            }
        }
    }
}
