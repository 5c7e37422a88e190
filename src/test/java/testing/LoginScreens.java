/*
 * Opens MainActivity as the app starts, gets past the first dialog and picks a navigation-drawer
 * item. It then reads the reply dialogs that the backend's answers bring up. message() waits
 * through Backend.await, so it needs that server running and gives up after ten seconds.
 */
package testing;

import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.evdemex.factory.MainActivity;
import com.google.android.material.navigation.NavigationView;
import com.talrinia.basf.R;

import launcher.LauncherSession;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** The login and events screens as a person reaches them: the app's start, then a drawer item. */
public final class LoginScreens {

    private LoginScreens() {
    }

    /** Starts the launcher activity, dismisses Play services' notice and chooses the drawer item. */
    public static MainActivity open(int menuId) throws Exception {
        LauncherSession.installProviders(RuntimeEnvironment.getApplication());
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Expects a dialog to be showing after setup; with none, getLatestDialog() gives null and
        // this throws.
        ShadowDialog.getLatestDialog().cancel();
        ((NavigationView) activity.findViewById(R.id.nav_view)).getMenu().performIdentifierAction(menuId, 0);
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    /** Waits for a reply's dialog and gives its message. */
    public static String message() throws InterruptedException {
        // A dialog counts only once it is showing with non-empty message text, so an older or
        // still-empty dialog is waited past.
        Backend.await(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && !text(ShadowDialog.getLatestDialog(), android.R.id.message).isEmpty());
        return text(ShadowDialog.getLatestDialog(), android.R.id.message);
    }

    public static String text(Dialog dialog, int id) {
        // The id must name a TextView in that dialog; String.valueOf turns its CharSequence into
        // text.
        return String.valueOf(((TextView) dialog.findViewById(id)).getText());
    }

    /** A finger's tap in the middle of the view. */
    public static void touch(View view) {
        LauncherSession.touch(view);
        shadowOf(Looper.getMainLooper()).idle();
    }
}
