/*
 * Starts MainActivity the way the launcher does and acts on its drawer, fragments and lists for
 * the UI tests. start() clears Picasso's singleton, installs the manifest's providers, builds the
 * activity and lets the drawer settle. choose() and settle() reach into MainActivity's navView and
 * drawerLayout fields, and title() reads its titleView.
 */
package testing;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.evdemex.factory.MainActivity;
import com.talrinia.basf.R;

import com.squareup.picasso.Picasso;

import java.lang.reflect.Field;
import java.time.Duration;

import launcher.LauncherSession;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/** The main screen as the launcher starts it, and what a person does on it. */
public final class Ui {
    private Ui() {
    }

    /**
     * Creates the manifest's content providers (Picasso's), then the launcher activity. Picasso's
     * singleton goes, as in a new process: its threads ended with the previous test.
     */
    public static ActivityController<MainActivity> start() throws Exception {
        setPicasso(null);
        LauncherSession.installProviders(RuntimeEnvironment.getApplication());
        ActivityController<MainActivity> c = Robolectric.buildActivity(MainActivity.class).setup();
        settle(c.get());
        return c;
    }

    /** Puts the given Picasso in place of its singleton; null lets the next use build a new one. */
    public static void setPicasso(Picasso picasso) throws ReflectiveOperationException {
        // Reflection on Picasso's private static field: the null target works because the field is
        // static, and a renamed field would throw NoSuchFieldException.
        Field singleton = Picasso.class.getDeclaredField("singleton");
        singleton.setAccessible(true);
        singleton.set(null, picasso);
    }

    /** Chooses a drawer item through the navigation menu, as a tap on it does. */
    public static void choose(MainActivity a, int menuId) {
        a.navView.getMenu().performIdentifierAction(menuId, 0);
        settle(a);
    }

    /** Lets the main looper's clock run while the drawer slides (Robolectric draws no frames). */
    public static void settle(MainActivity a) {
        // Twenty steps of 50 ms give the drawer one second of virtual time; computeScroll after
        // each step moves it along its scroller, as no frame is drawn.
        for (int i = 0; i < 20; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            a.drawerLayout.computeScroll();
        }
    }

    public static Fragment content(MainActivity a) {
        return a.getSupportFragmentManager().findFragmentById(R.id.content);
    }

    public static String title(MainActivity a) {
        return a.titleView.getText().toString();
    }

    /** The row at a position of a laid-out list. */
    public static View row(RecyclerView list, int position) {
        // findViewHolderForAdapterPosition gives null for a row that is not laid out, so this
        // throws for a position off screen.
        return list.findViewHolderForAdapterPosition(position).itemView;
    }
}
