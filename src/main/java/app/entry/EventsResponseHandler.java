/*
 * Handles a JSON reply as a one-argument Kotlin function returning Unit, with behavior picked by
 * which constructor built it. Mode 0 answers a request made from a LoginFragment dialog: it hides
 * progress and shows any message, and on success it hides the keyboard and dismisses the dialog.
 * Mode 1 hides the loading view and turns an events array into EventItem rows in a RecyclerView
 * with a touch listener, or runs a fallback callback when there is nothing to show. Fields target,
 * input and listener hold different types per mode, so each is cast only in its own mode's branch.
 */
package app.entry;

import android.content.Context;
import android.view.View;
import android.widget.EditText;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.talrinia.basf.R;
import com.google.android.gms.maps.model.LatLng;

import java.util.ArrayList;
import java.util.Date;

import org.json.JSONArray;
import org.json.JSONObject;

import app.decoration.ItemAdapter;

import app.events.EventItem;
import app.events.EventItemListener;
import app.events.EventListFragment;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.text.StringsKt;

/**
 * Two constructors set mode, and the shared fields change type with it. Mode 0 holds a
 * LoginFragment, an EditText and a dialog; mode 1 holds a RecyclerView, an EmptyStateCallback and an
 * EventListFragment.
 */
public final class EventsResponseHandler extends Lambda implements Function1 {

    /**
     * Fixed by the constructor: 0 for the LoginFragment overload, 1 for the RecyclerView one.
     */
    public final int mode;
    public final View view;
    public final Object target;
    public final Object input;
    /**
     * Holds the AlertDialog in mode 0 and the EventListFragment in mode 1; both are kept through
     * their common View.OnCreateContextMenuListener type.
     */
    public final View.OnCreateContextMenuListener listener;

    public EventsResponseHandler(View view, RecyclerView value, EmptyStateCallback type, EventListFragment listener) {
        // super(1) gives the Kotlin lambda an arity of one argument.
        super(1);
        this.mode = 1;
        this.view = view;
        this.target = value;
        this.input = type;
        this.listener = listener;
    }

    @Override
    public final Object invoke(Object obj) {
        // Both switch branches make the same call, and handleResponse does the per-mode work.
        Unit a = Unit.INSTANCE;
        switch (mode) {
            case 0:
                handleResponse((JSONObject) obj);
                return a;
            default:
                handleResponse((JSONObject) obj);
                return a;
        }
    }

    // mode 0 answers a dialog request of LoginFragment, mode 1 fills the event list
    public final void handleResponse(JSONObject response) {
        JSONArray value;
        switch (mode) {
            case 0: {
                LoginFragment this$0 = (LoginFragment) target;
                LoginFragment.hideProgress(this$0);
                // With a null fallback, a missing "message" yields null, which skips both display
                // calls.
                String message = response.optString("message", null);
                // An error with a non-empty message only shows that message. Otherwise any message
                // is shown, then the keyboard is hidden and the dialog is dismissed.
                if (response.optInt("error", -1) != 0 && message != null && !StringsKt.isBlank(message)) {
                    Context context = view.getContext();
                    Intrinsics.checkNotNullExpressionValue(context, "v.context");
                    LoginFragment.showErrorDialog(this$0, context, 0, message);
                } else {
                    if (message != null && !StringsKt.isBlank(message)) {
                        Context context = view.getContext();
                        Intrinsics.checkNotNullExpressionValue(context, "v.context");
                        LoginFragment.showErrorDialog(this$0, context, 0, message);
                    }
                    LoginFragment.hideKeyboard(this$0, (EditText) input);
                    ((AlertDialog) listener).dismiss();
                }
                return;
            }
            default: {
                // The loading view is hidden before the response is checked, so it goes away on
                // success and failure alike.
                view.findViewById(R.id.loading).setVisibility(View.GONE);
                // The list is built only for error 0 with a non-empty events array; any other
                // response calls input.invoke().
                if (response.optInt("error", -1) == 0 && (value = response.optJSONArray("events")) != null && value.length() > 0) {
                    // Capacity is the array length; entries that are not JSON objects are skipped,
                    // so the list can end up shorter.
                    ArrayList list = new ArrayList(value.length());
                    int length = value.length();
                    for (int i3 = 0; i3 < length; i3++) {
                        JSONObject event = value.optJSONObject(i3);
                        if (event != null) {
                            String image = event.optString("image");
                            Intrinsics.checkNotNullExpressionValue(image, "event.optString(\"image\")");
                            String title = event.optString("title");
                            Intrinsics.checkNotNullExpressionValue(title, "event.optString(\"title\")");
                            // "date" is read as seconds and scaled to milliseconds: 90 becomes
                            // 90000 ms after the epoch, and a missing date gives 0, the epoch
                            // itself.
                            Date timestamp = new Date(event.optLong("date") * 1000);
                            String description = event.optString("description");
                            Intrinsics.checkNotNullExpressionValue(description, "event.optString(\"description\")");
                            String link = event.optString("url");
                            String region = event.optString("city");
                            Intrinsics.checkNotNullExpressionValue(region, "event.optString(\"city\")");
                            // optDouble gives NaN for a missing latitude or longitude, and that
                            // value is passed on as is.
                            LatLng location = new LatLng(event.optDouble("latitude"), event.optDouble("longitude"));
                            list.add(new EventItem(image, title, timestamp, description, link, region, location));
                        }
                    }
                    ((RecyclerView) target).setAdapter(new ItemAdapter(R.layout.event_item, list));
                    ((RecyclerView) target).setVisibility(View.VISIBLE);
                    Context context2 = ((RecyclerView) target).getContext();
                    // The listener receives the same list object that the adapter shows.
                    EventItemListener listener2 = new EventItemListener((EventListFragment) listener, list, context2);
                    RecyclerView recyclerView = (RecyclerView) target;
                    // The item listener is added to the recycler after the adapter is set.
                    recyclerView.addOnItemTouchListener(listener2);
                    return;
                }
                ((Function0) input).invoke();
                return;
            }
        }
    }

    /**
     * Mode 0 constructor; here the view comes second, while the mode 1 constructor takes it first.
     */
    public EventsResponseHandler(LoginFragment fragment, View view, EditText type, AlertDialog value) {
        super(1);
        this.mode = 0;
        this.target = fragment;
        this.view = view;
        this.input = type;
        this.listener = value;
    }
}
