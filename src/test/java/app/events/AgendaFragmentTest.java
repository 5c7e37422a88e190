/*
 * Tests the events list opened from the agenda menu, an event's detail screen with its map, and
 * the empty state when the backend is stopped. openList waits until the loading view is hidden.
 * tapRow waits until the requested row exists, touches it, and returns the root view of the window
 * that holds the map; the tests read the detail fields from that view. The details test swaps in a
 * Picasso whose downloads block on a latch, so the placeholder can be seen before the real image
 * replaces it.
 */
package app.events;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.evdemex.factory.MainActivity;
import com.google.android.gms.maps.model.LatLng;
import com.squareup.picasso.Downloader;
import com.squareup.picasso.OkHttp3Downloader;
import com.squareup.picasso.Picasso;
import com.talrinia.basf.R;

import java.io.IOException;
import java.io.InterruptedIOException;
import java.util.concurrent.CountDownLatch;

import maps.GoogleMap;
import maps.MapFragment;

import okhttp3.Request;
import okhttp3.Response;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import testing.Backend;
import testing.LoginScreens;
import testing.Ui;

@RunWith(RobolectricTestRunner.class)
public class AgendaFragmentTest {

    /**
     * String.valueOf makes a null text read as "null" instead of throwing.
     */
    private static String text(View root, int id) {
        return String.valueOf(((TextView) root.findViewById(id)).getText());
    }

    private static MainActivity openList() throws Exception {
        Backend.get();
        MainActivity activity = LoginScreens.open(R.id.menu_agenda);
        // A hidden loading view marks the end of the list's first load.
        Backend.await(() -> activity.findViewById(R.id.loading).getVisibility() == View.GONE);
        return activity;
    }

    /** Taps the row of the list and gives the screen it opens. */
    private static View tapRow(MainActivity activity, int row) throws Exception {
        RecyclerView list = activity.findViewById(R.id.list);
        // Rows are laid out only after the data arrives, so the test waits until the index exists
        // before touching it.
        Backend.await(() -> list.getChildCount() > row);
        LoginScreens.touch(list.getChildAt(row));
        // The root view of the map holds the whole window, so the detail fields can be found from
        // it.
        return activity.findViewById(R.id.map).getRootView();
    }

    @Test
    public void listShowsEachEvent() throws Exception {
        RecyclerView list = openList().findViewById(R.id.list);
        // The backend's list has two events, and row 1 is the one without a link.
        Backend.await(() -> list.getChildCount() == 2);
        View row = list.getChildAt(1);
        assertEquals("Feria agrícola", text(row, R.id.title));
        assertEquals("2 de Septiembre de 2026", text(row, R.id.date));
        assertEquals("Sevilla", text(row, R.id.city));
    }

    @Test
    public void tappedEventShowsDetailsMapAndBackReturnsToList() throws Exception {
        MainActivity activity = openList();
        // Picasso's downloads wait until the placeholder has been seen.
        CountDownLatch placeholderSeen = new CountDownLatch(1);
        OkHttp3Downloader network = new OkHttp3Downloader(activity);
        Ui.setPicasso(new Picasso.Builder(activity).downloader(new Downloader() {
            @Override
            public Response load(Request request) throws IOException {
                try {
                    placeholderSeen.await();
                } catch (InterruptedException e) {
                    // An interrupt is rethrown as InterruptedIOException, the IOException subtype
                    // that load is allowed to throw.
                    throw new InterruptedIOException();
                }
                // Once released, the fetch is done by the OkHttp downloader, and shutdown is
                // passed through to it as well.
                return network.load(request);
            }

            @Override
            public void shutdown() {
                network.shutdown();
            }
        }).build());
        View details = tapRow(activity, 1);
        assertEquals("2 de Septiembre de 2026", text(details, R.id.date));
        assertEquals("Feria agrícola", text(details, R.id.title));
        assertEquals("Visítanos en nuestro estand.", text(details, R.id.description));
        // This event has no link, so the link row is hidden.
        assertEquals(View.GONE, details.findViewById(R.id.link_layout).getVisibility());
        // The picture shows ic_broken_image while it loads, then the event's image.
        ImageView image = details.findViewById(R.id.image);
        assertEquals(R.drawable.ic_broken_image, shadowOf(image.getDrawable()).getCreatedFromResId());
        placeholderSeen.countDown();
        // Ui.settle runs inside the condition, so pending UI work is processed on each check
        // before the drawable is read.
        Backend.await(() -> {
            Ui.settle(activity);
            return shadowOf(image.getDrawable()).getCreatedFromResId() != R.drawable.ic_broken_image;
        });

        // Walks from the agenda fragment to the details fragment in events_container, then to the
        // map fragment, then to the map held by its lifecycle delegate. This checks that both the
        // first marker and the camera target are at the event's coordinates.
        Fragment agenda = activity.getSupportFragmentManager().findFragmentByTag("AgendaFragment");
        Fragment detailsFragment = agenda.getChildFragmentManager().findFragmentById(R.id.events_container);
        MapFragment map = (MapFragment) detailsFragment.getChildFragmentManager().findFragmentById(R.id.map);
        GoogleMap googleMap = map.mapLifecycle.delegate.map;
        assertEquals(new LatLng(37.3891, -5.9845), googleMap.markers.get(0).getPosition());
        assertEquals(new LatLng(37.3891, -5.9845), googleMap.camera.target);

        // Back pops the details screen. Idling the looper runs that pop before the test checks
        // that the list is back with the same row.
        activity.onBackPressed();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertNotNull(activity.findViewById(R.id.list));
        assertEquals("Feria agrícola", text(((RecyclerView) activity.findViewById(R.id.list)).getChildAt(1), R.id.title));
    }

    @Test
    public void linkRowOpensTheEventPage() throws Exception {
        View details = tapRow(openList(), 0);
        // Row 0 has a link, so its link row shows, and clicking it starts a VIEW intent for the
        // event page.
        assertEquals(View.VISIBLE, details.findViewById(R.id.link_layout).getVisibility());
        details.findViewById(R.id.link).performClick();
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        assertEquals("https://www.app.example/eventos/congreso", intent.getDataString());
    }

    @Test
    public void noEventsWhenTheBackendIsDown() throws Exception {
        Backend.get();
        // The backend is stopped before the screen opens, so the load fails. The screen then shows
        // no_events, hides loading, and the list has no rows.
        Backend.stop();
        MainActivity activity = LoginScreens.open(R.id.menu_agenda);
        Backend.await(() -> activity.findViewById(R.id.no_events).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, activity.findViewById(R.id.loading).getVisibility());
        assertTrue(((RecyclerView) activity.findViewById(R.id.list)).getChildCount() == 0);
    }
}
