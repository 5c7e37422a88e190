/*
 * Dispatches a view click to one of several actions chosen by an integer fixed at construction.
 * The actions are: a camera launch gated on runtime permissions, a broadcast with action
 * MainActivity.actionChangeContent carrying a menu id, or opening a link in the browser through
 * BrowserLauncher. Each branch casts the stored payload to its own type, so a mismatched actionId
 * and payload fails with ClassCastException on the first click. The broadcast branch does not
 * deliver during the click. It matches the intent against registered filters under a lock, queues
 * the matches in d and sends message 1 to the handler in e.
 */
package app.entry;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Process;
import android.util.Log;
import android.view.View;

import app.events.EventDetailsFragment;
import app.events.EventItem;

import app.util.BrowserLauncher;

import com.evdemex.factory.MainActivity;

import kotlin.jvm.internal.Intrinsics;

import v0.a_2;
import v0.b_2;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Set;

/**
 * One listener for several clicks. actionId picks the branch and the payload type: 0 an
 * ArLauncherFragment, 1 a link string, 2 a HomeMenuItem, 3 a PostItem, 4 a ServiceItem, anything else
 * an EventItem.
 */
public final class ActionClickListener implements View.OnClickListener {

    /**
     * Selects the branch in onClick; this field and payload are set once in the constructor and
     * never change.
     */
    public final int actionId;
    public final Object payload;

    public ActionClickListener(int i, Object object) {
        this.actionId = i;
        this.payload = object;
    }

    @Override public final void onClick(View v) {
        switch (this.actionId) {
            case 0: {
                // Index into the checked permission array; it advances only past permissions that
                // are already granted.
                int i = 0;
                androidx.fragment.app.Fragment this$0 = (ArLauncherFragment) payload;
                String[] permissionList = ArLauncherFragment.PERMISSIONS;
                Intrinsics.checkNotNullParameter(this$0, "this$0");
                Context context = v.getContext();
                Intrinsics.checkNotNullExpressionValue(context, "v.context");
                String[] requested = ArLauncherFragment.PERMISSIONS;
                // A copy of length 2 holds only the first two entries of PERMISSIONS, padded with
                // null if there were fewer; a null entry throws the NullPointerException below.
                String[] strArr = Arrays.copyOf(requested, 2);
                Intrinsics.checkNotNullParameter(strArr, "permissions");
                int length = strArr.length;
                while (i < length) {
                    String permission = strArr[i];
                    Object lock = x.d_2.a;
                    if (permission == null) {
                        throw new NullPointerException("permission must be non-null");
                    }
                    // checkPermission returns 0 (PackageManager.PERMISSION_GRANTED) for a granted
                    // permission in this process, and the loop then moves on to the next entry.
                    if (context.checkPermission(permission, Process.myPid(), Process.myUid()) == 0) {
                        i++;
                        continue;
                    }
                    // a permission is missing: ask for all of them through the fragment manager
                    if (this$0.getHost() == null) {
                        // requestPermissions needs a host, so a detached fragment ends the click
                        // with this exception instead of asking.
                        throw new IllegalStateException("Fragment " + this$0 + " not attached to Activity");
                    }
                    // The whole requested array is asked for, not only the missing one.
                    this$0.requestPermissions(requested, 412);
                    // The click ends here without launching; the camera starts only on a click
                    // where every checked permission is already granted.
                    return;
                }
                Context context2 = v.getContext();
                Intrinsics.checkNotNullExpressionValue(context2, "v.context");
                // Reached only after the loop has passed every entry of the two-element copy.
                ArLauncherFragment.launchCamera(context2);
                return;
            }
            case 1: {
                String str = (String) payload;
                Context it = v.getContext();
                Intrinsics.checkNotNullExpressionValue(it, "v.context");
                Intrinsics.checkNotNullExpressionValue(str, "link");
                // The payload is the link string itself, as passed by InfoResponseHandler's
                // more-info button.
                BrowserLauncher.openInBrowser(it, str);
                return;
            }
            case 2: {
                HomeMenuItem menuItem = (HomeMenuItem) payload;
                ArrayList arrayList = HomeMenuItem.ITEMS;
                Intrinsics.checkNotNullParameter(menuItem, "this$0");
                // The intent is built from the view's context, with the item's menuId under the
                // "menuId" extra.
                b_2 localBroadcastManager = b_2.a(v.getContext());
                Intent intent = new Intent(MainActivity.actionChangeContent);
                intent.putExtra("menuId", menuItem.menuId);
                // The lock in field b is held across reading c and adding to d, so matching and
                // queueing form one step for any code taking the same lock.
                synchronized (localBroadcastManager.b) {
                    String action = intent.getAction();
                    String resolveTypeIfNeeded = intent.resolveTypeIfNeeded(localBroadcastManager.a.getContentResolver());
                    Uri data = intent.getData();
                    String scheme = intent.getScheme();
                    Set<String> categories = intent.getCategories();
                    // Bit 8 of the intent flags turns on the verbose resolution logs below;
                    // without it no Log.v call runs.
                    boolean z = (intent.getFlags() & 8) != 0;
                    if (z) {
                        Log.v("LocalBroadcastManager", "Resolving type " + resolveTypeIfNeeded + " scheme " + scheme + " of intent " + intent);
                    }
                    // Filters are looked up by the exact action string; with no list for the
                    // action, nothing is queued and no message is sent.
                    ArrayList arrayList2 = (ArrayList) localBroadcastManager.c.get(intent.getAction());
                    if (arrayList2 != null) {
                        if (z) {
                            Log.v("LocalBroadcastManager", "Action list: " + arrayList2);
                        }
                        ArrayList arrayList3 = null;
                        for (int i2 = 0; i2 < arrayList2.size(); i2++) {
                            a_2 filter = (a_2) arrayList2.get(i2);
                            if (z) {
                                Log.v("LocalBroadcastManager", "Matching against filter " + filter.a);
                            }
                            // A filter whose c flag is set was already chosen in this pass, so it
                            // is skipped and queued only once.
                            if (filter.c) {
                                if (z) {
                                    Log.v("LocalBroadcastManager", "  Filter's target already added");
                                }
                            } else {
                                // IntentFilter.match returns a non-negative value on a match and a
                                // negative code on failure; the switch below maps -4 to -1 to a
                                // reason, only for logging.
                                int match = filter.a.match(action, resolveTypeIfNeeded, scheme, data, categories, "LocalBroadcastManager");
                                if (match >= 0) {
                                    if (z) {
                                        Log.v("LocalBroadcastManager", "  Filter matched!  match=0x" + Integer.toHexString(match));
                                    }
                                    if (arrayList3 == null) {
                                        arrayList3 = new ArrayList<>();
                                    }
                                    arrayList3.add(filter);
                                    filter.c = true;
                                } else if (z) {
                                    String reason = "unknown reason";
                                    switch (match) {
                                        case -4:
                                            reason = "category";
                                            break;
                                        case -3:
                                            reason = "action";
                                            break;
                                        case -2:
                                            reason = "data";
                                            break;
                                        case -1:
                                            reason = "type";
                                            break;
                                    }
                                    Log.v("LocalBroadcastManager", "  Filter did not match: " + reason);
                                }
                            }
                        }
                        if (arrayList3 != null) {
                            // Every chosen filter's c flag is reset before queueing, so the next
                            // broadcast starts with all flags clear.
                            for (int i3 = 0; i3 < arrayList3.size(); i3++) {
                                ((a_2) arrayList3.get(i3)).c = false;
                            }
                            // The intent and its matched filters are queued together as one
                            // record.
                            localBroadcastManager.d.add(new c2.h2_2(intent, arrayList3, 5));
                            // Message 1 is sent only when none is pending, so several broadcasts
                            // in a row share one pending message on e.
                            if (!localBroadcastManager.e.hasMessages(1)) {
                                localBroadcastManager.e.sendEmptyMessage(1);
                            }
                        }
                    }
                }
                return;
            }
            case 3: {
                PostItem this$02 = (PostItem) payload;
                Intrinsics.checkNotNullParameter(this$02, "this$0");
                Context context3 = v.getContext();
                Intrinsics.checkNotNullExpressionValue(context3, "v.context");
                // Cases 3 and 4 open the link field of a PostItem or ServiceItem; the click view's
                // context starts the browser.
                BrowserLauncher.openInBrowser(context3, this$02.link);
                return;
            }
            case 4: {
                ServiceItem this$03 = (ServiceItem) payload;
                Intrinsics.checkNotNullParameter(this$03, "this$0");
                Context it3 = v.getContext();
                Intrinsics.checkNotNullExpressionValue(it3, "it.context");
                BrowserLauncher.openInBrowser(it3, this$03.link);
                return;
            }
            default: {
                // Any actionId other than 0 to 4 lands here, so the payload must be an EventItem,
                // and its url is opened.
                EventItem event = (EventItem) payload;
                int i5 = EventDetailsFragment.NONE;
                Intrinsics.checkNotNullParameter(event, "$event");
                Context it2 = v.getContext();
                Intrinsics.checkNotNullExpressionValue(it2, "v.context");
                BrowserLauncher.openInBrowser(it2, event.url);
                return;
            }
        }
    }
}
