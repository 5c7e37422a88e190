/*
 * Robolectric tests of the posts and services lists. Rows show the backend's data, and tapping a
 * row opens its link only when one is set. A stopped backend leaves both lists empty, ServiceItem
 * sorts by position, and ListLoader turns bad replies into the empty state. The UI tests go
 * through the testing.Ui helpers and Backend.await; the last two build items and views directly,
 * without an activity.
 */
package app.entry;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.drawable.BitmapDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.evdemex.factory.MainActivity;
import com.talrinia.basf.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import testing.Backend;
import testing.Ui;

@RunWith(RobolectricTestRunner.class)
public class ListsTest {

    /** Opens a list from the drawer and waits for the reply: the rows or the empty state. */
    private static View open(MainActivity a, int menuId, int emptyId) throws Exception {
        Ui.choose(a, menuId);
        View root = Ui.content(a).getView();
        Backend.await(() -> root.findViewById(R.id.list).getVisibility() == View.VISIBLE
                || root.findViewById(emptyId).getVisibility() == View.VISIBLE);
        // Settling runs pending main-thread work, so the loading view has been hidden before it is
        // checked.
        Ui.settle(a);
        assertEquals(View.GONE, root.findViewById(R.id.loading).getVisibility());
        return root;
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    /**
     * Clicks the first child of the row's ripple container, then returns the data of the next
     * started activity, or null if the tap started none.
     */
    private static String tap(MainActivity a, View row) {
        ((ViewGroup) row.findViewById(R.id.ripple)).getChildAt(0).performClick();
        Ui.settle(a);
        android.content.Intent intent = shadowOf(a).getNextStartedActivity();
        return intent == null ? null : intent.getDataString();
    }

    @Test
    public void postsShowTitleAndImageAndOpenTheirLink() throws Exception {
        Backend.get();
        MainActivity a = Ui.start().get();
        RecyclerView list = open(a, R.id.menu_posts, R.id.no_posts).findViewById(R.id.list);
        View first = Ui.row(list, 0);
        assertEquals("Nueva planta de producción en Tarragona", text(first, R.id.title));
        // The fitted request waits for a drawn frame: the clock must move on.
        Backend.await(() -> {
            Ui.settle(a);
            android.graphics.drawable.Drawable d = ((ImageView) first.findViewById(R.id.image)).getDrawable();
            // A BitmapDrawable made from the broken-image resource means the load failed; any
            // other bitmap counts as the fetched picture.
            return d instanceof BitmapDrawable && shadowOf(d).getCreatedFromResId() != R.drawable.ic_broken_image;
        });
        assertEquals("https://www.app.example/noticias/tarragona", tap(a, first));
        // The second post has no link, so tapping it starts nothing.
        assertNull(tap(a, Ui.row(list, 1)));
    }

    @Test
    public void servicesShowInPositionOrderWithDescriptionAndLinkOnlyWhenGiven() throws Exception {
        Backend.get();
        MainActivity a = Ui.start().get();
        RecyclerView list = open(a, R.id.menu_services, R.id.no_services).findViewById(R.id.list);
        View first = Ui.row(list, 0);
        assertEquals("Análisis de laboratorio", text(first, R.id.title));
        assertEquals("Asesoría técnica", text(Ui.row(list, 1), R.id.title));
        assertEquals("Resultados en 48 horas.", text(first, R.id.description));
        assertEquals(View.VISIBLE, first.findViewById(R.id.link).getVisibility());
        assertEquals("https://www.app.example/servicios/laboratorio", tap(a, first));
        // Scrolls so the third row is bound before it is read.
        list.scrollToPosition(2);
        Ui.settle(a);
        View last = Ui.row(list, 2);
        assertEquals("Formación", text(last, R.id.title));
        // The third service has neither a description nor a link, so both views are hidden and the
        // tap opens nothing.
        assertEquals(View.GONE, last.findViewById(R.id.description).getVisibility());
        assertEquals(View.GONE, last.findViewById(R.id.link).getVisibility());
        assertNull(tap(a, last));
    }

    @Test
    public void withoutTheBackendBothListsShowTheirEmptyState() throws Exception {
        Backend.get();
        Backend.stop();
        try {
            MainActivity a = Ui.start().get();
            // The posts and services screens are opened in turn on the same activity, and each
            // falls back to its own empty view.
            assertEquals(View.VISIBLE, open(a, R.id.menu_posts, R.id.no_posts).findViewById(R.id.no_posts).getVisibility());
            assertEquals(View.VISIBLE, open(a, R.id.menu_services, R.id.no_services).findViewById(R.id.no_services).getVisibility());
        } finally {
            Backend.get();
        }
    }

    @Test
    public void unsetPositionsSortFirstThenAscending() {
        List<ServiceItem> items = new ArrayList<>();
        // Positions 3, -1, 1 and 2 sort to -1, 1, 2, 3, with the unset -1 first.
        for (int position : new int[] {3, -1, 1, 2}) {
            items.add(new ServiceItem("s" + position, "i", null, null, position));
        }
        Collections.sort(items);
        assertEquals(Arrays.asList("s-1", "s1", "s2", "s3"), Arrays.asList(items.get(0).title, items.get(1).title, items.get(2).title, items.get(3).title));
        // compareTo looks only at position: a different title with the same position 2 compares
        // equal.
        assertEquals(0, items.get(2).compareTo(new ServiceItem("x", "i", null, null, 2)));
    }

    @Test
    public void errorMissingOrEmptyArrayShowsEmptyStateAndNonObjectsAreSkipped() throws Exception {
        LayoutInflater inflater = LayoutInflater.from(RuntimeEnvironment.getApplication());
        // Four bad replies: error 1 with a news item, no news key, an empty news array, and news
        // with no error key. Each must show the empty view.
        for (String reply : new String[] {"{error:1,news:[{title:'t'}]}", "{error:0}", "{error:0,news:[]}", "{news:[{title:'t'}]}"}) {
            View view = inflater.inflate(R.layout.fragment_posts, null);
            RecyclerView list = view.findViewById(R.id.list);
            assertEquals(View.VISIBLE, view.findViewById(R.id.loading).getVisibility());
            // The loader is invoked with the parsed reply, as a network callback would do it; here
            // the last argument and the EmptyStateCallback use 0 with the posts layout, and below
            // they use 1 with the services layout.
            new ListLoader(view, list, new EmptyStateCallback(view, 0), 0).invoke(new JSONObject(reply));
            assertEquals(reply, View.VISIBLE, view.findViewById(R.id.no_posts).getVisibility());
            assertEquals(View.GONE, view.findViewById(R.id.loading).getVisibility());
            assertFalse(list.getVisibility() == View.VISIBLE);
        }
        View view = inflater.inflate(R.layout.fragment_services, null);
        RecyclerView list = view.findViewById(R.id.list);
        // The number 7 in products is not an object and is skipped, so only one row is built and
        // the list is shown.
        new ListLoader(view, list, new EmptyStateCallback(view, 1), 1).invoke(new JSONObject("{error:0,products:[7,{title:'t',image:'i'}]}"));
        assertEquals(1, list.getAdapter().getItemCount());
        assertTrue(list.getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, view.findViewById(R.id.no_services).getVisibility());
    }
}
