/*
 * Turns a JSON response into the rows of a RecyclerView, or falls back to an empty-state callback
 * when the response holds nothing usable. Invoking the loader with a JSONObject first hides the
 * loading indicator in the captured root view and checks the response. It then builds PostItem
 * rows from the "news" array (kind 0) or sorted ServiceItem rows from the "products" array (any
 * other kind) and hands them to an ItemAdapter. The fragments pair it with an EmptyStateCallback
 * over the same root view, so each response ends in either the list or the placeholder.
 */
package app.entry;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.talrinia.basf.R;

import java.util.ArrayList;
import java.util.Collections;

import org.json.JSONArray;
import org.json.JSONObject;

import kotlin.jvm.internal.Intrinsics;
import app.decoration.ItemAdapter;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class ListLoader extends Lambda implements Function1 {
    public final Function0 callback;
    // 0 = posts, otherwise services
    public final int kind;
    public final RecyclerView recyclerView;
    public final View view;

    public ListLoader(View view, RecyclerView recyclerView, EmptyStateCallback emptyStateCallback, int kind) {
        super(1);
        this.kind = kind;
        this.view = view;
        this.recyclerView = recyclerView;
        this.callback = emptyStateCallback;
    }

    @Override
    public final Object invoke(Object obj) {
        Unit unitResult = Unit.INSTANCE;
        JSONObject it = (JSONObject) obj;
        switch (this.kind) {
            case 0:
                populate(it);
                return unitResult;
            default:
                populate(it);
                return unitResult;
        }
    }

    public final void populate(JSONObject it) {
        JSONArray items;
        int kind = this.kind;
        RecyclerView recyclerView = this.recyclerView;
        Function0 voidCallback = this.callback;
        View view = this.view;
        switch (kind) {
            case 0:
                view.findViewById(R.id.loading).setVisibility(8);
                // A missing "error" key reads as -1 and counts as failure, like any non-zero code.
                // Only an array with at least one element passes this test, and the elements are
                // checked later. An array holding no JSON objects therefore still yields an
                // adapter with zero rows rather than the empty state.
                if (it.optInt("error", -1) == 0 && (items = it.optJSONArray("news")) != null && items.length() > 0) {
                    ArrayList posts = new ArrayList(items.length());
                    int length = items.length();
                    for (int index = 0; index < length; index++) {
                        // Entries that aren't JSON objects are skipped. For example,
                        // {"error":0,"news":[{"title":"A","image":"u"},5]} gives one
                        // PostItem("A","u",null). A missing title or image becomes an empty
                        // string, while a missing link stays null, which leaves the row
                        // unclickable.
                        JSONObject post = items.optJSONObject(index);
                        if (post != null) {
                            String title = post.optString("title");
                            Intrinsics.checkNotNullExpressionValue(title, "post.optString(\"title\")");
                            String image = post.optString("image");
                            Intrinsics.checkNotNullExpressionValue(image, "post.optString(\"image\")");
                            posts.add(new PostItem(title, image, post.optString("link", null)));
                        }
                    }
                    recyclerView.setAdapter(new ItemAdapter(R.layout.post_item, posts));
                    recyclerView.setVisibility(0);
                    return;
                }
                // Reached on an error code or on a missing or empty array. The callback reveals
                // the placeholder, and the list's visibility is left unchanged.
                voidCallback.invoke();
                return;
            default:
                view.findViewById(R.id.loading).setVisibility(8);
                if (it.optInt("error", -1) == 0 && (items = it.optJSONArray("products")) != null && items.length() > 0) {
                    ArrayList services = new ArrayList(items.length());
                    int length = items.length();
                    for (int index = 0; index < length; index++) {
                        JSONObject service = items.optJSONObject(index);
                        if (service != null) {
                            String title = service.optString("title");
                            Intrinsics.checkNotNullExpressionValue(title, "service.optString(\"title\")");
                            String image = service.optString("image");
                            Intrinsics.checkNotNullExpressionValue(image, "service.optString(\"image\")");
                            // A missing "position" becomes -1, which ServiceItem.compareTo orders
                            // before every non-negative position.
                            services.add(new ServiceItem(title, image, service.optString("description", null), service.optString("url", null), service.optInt("position", -1)));
                        }
                    }
                    // Collections.sort uses ServiceItem.compareTo and is stable. For example,
                    // positions 3, -1, 1 come out as -1, 1, 3, and unpositioned items keep their
                    // response order.
                    if (services.size() > 1) {
                        Collections.sort(services);
                    }
                    recyclerView.setAdapter(new ItemAdapter(R.layout.service_item, services));
                    recyclerView.setVisibility(0);
                    return;
                }
                voidCallback.invoke();
                return;
        }
    }
}
