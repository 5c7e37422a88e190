/*
 * Robolectric tests of the AR entry screen reached from MainActivity's drawer. The info text comes
 * from the backend and its button opens a browser. The camera button starts EvdeMexCamera only
 * once both the camera and storage permissions are granted. Permission dialogs are answered by
 * calling onRequestPermissionsResult directly, and started activities are read from the shadow
 * activity's queue.
 */
package app.entry;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.view.View;
import android.widget.TextView;

import com.evdemex.factory.MainActivity;
import com.google.android.material.navigation.NavigationView;
import com.talrinia.basf.R;
import com.talrinia.sdk.EvdeMexCamera;

import launcher.LauncherSession;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import testing.Backend;

@RunWith(RobolectricTestRunner.class)
public class ArLauncherFragmentTest {
    /**
     * Requested together and in this order; answer checks that each request asks for exactly these
     * two.
     */
    private static final String[] BOTH = {Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE};

    /**
     * Starts the backend and installs the providers before the activity is built, so its first
     * calls find them. It then opens the AR item from the drawer and waits until the description
     * has text.
     */
    private MainActivity openArScreen() throws Exception {
        Backend.get();
        LauncherSession.installProviders(RuntimeEnvironment.getApplication());
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((NavigationView) activity.findViewById(R.id.nav_view)).getMenu().performIdentifierAction(R.id.menu_ar, 0);
        Backend.await(() -> activity.findViewById(R.id.description) != null && ((TextView) activity.findViewById(R.id.description)).length() > 0);
        return activity;
    }

    private static void answer(MainActivity activity, int result) {
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        assertArrayEquals(BOTH, request.requestedPermissions);
        // Only the low 16 bits are compared, because a request sent from a fragment can carry
        // extra bits above the code.
        assertEquals(412, request.requestCode & 0xffff);
        // The camera permission is always granted, and result decides the storage permission, so a
        // denial here still leaves the camera granted.
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, new int[] {PackageManager.PERMISSION_GRANTED, result});
        // Activity sets this flag when a request starts. Since the result is delivered by hand
        // here, the flag has to be cleared, or the next tap could not request again.
        ReflectionHelpers.setField(activity, "mHasCurrentPermissionsRequest", false);
    }

    @Test
    public void infoScreenShowsTheBackendsInfoAndOpensMore() throws Exception {
        MainActivity activity = openArScreen();
        assertTrue(((TextView) activity.findViewById(R.id.description)).getText().toString().startsWith("Apunta la cámara"));
        View more = activity.findViewById(R.id.more_info);
        assertEquals(View.VISIBLE, more.getVisibility());
        more.performClick();
        Intent browser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, browser.getAction());
        assertEquals("https://www.app.example/realidad-aumentada", browser.getDataString());
    }

    @Test
    public void cameraOpensOnlyWithBothPermissions() throws Exception {
        MainActivity activity = openArScreen();
        // Only CAMERA is granted first, so the tap must still ask for both permissions.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        activity.findViewById(R.id.camera).performClick();
        answer(activity, PackageManager.PERMISSION_DENIED);
        assertEquals(activity.getString(R.string.ar_permissions_required), ShadowToast.getTextOfLatestToast());
        // startedCamera drains the queue of started activities, so no earlier intent is left to
        // confuse later checks.
        assertNull(startedCamera(activity));
        activity.findViewById(R.id.camera).performClick();
        answer(activity, PackageManager.PERMISSION_GRANTED);
        Intent camera = startedCamera(activity);
        assertEquals(EvdeMexCamera.class.getName(), camera.getComponent().getClassName());
        assertEquals("YOUR_PHOTO_COLLECTION_ID", camera.getStringExtra(EvdeMexCamera.EXTRA_PHOTO_COLLECTION));
        assertEquals("user@mail.example", camera.getStringExtra(EvdeMexCamera.EXTRA_USER_IDENTIFIER));
        assertTrue(camera.getBooleanExtra(EvdeMexCamera.EXTRA_SINGLE_TRACK, false));
        assertFalse(camera.getBooleanExtra(EvdeMexCamera.EXTRA_LOCKED_COLLECTION, true));
        // once both are granted, a tap opens it at once
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(BOTH);
        activity.findViewById(R.id.camera).performClick();
        assertNotNull(startedCamera(activity));
        // and the camera refuses to start without the collection the launch gives it
        camera.removeExtra(EvdeMexCamera.EXTRA_PHOTO_COLLECTION);
        // Building the camera from the copied intent without the collection extra must fail with
        // IllegalArgumentException during create.
        assertThrows(IllegalArgumentException.class, () -> Robolectric.buildActivity(EvdeMexCamera.class, camera).create());
    }

    /**
     * Pops started intents until one targets EvdeMexCamera. Intents for other activities are
     * thrown away along the way, and null means no camera was started.
     */
    private static Intent startedCamera(MainActivity activity) {
        for (Intent intent; (intent = shadowOf(activity).getNextStartedActivity()) != null; ) {
            if (intent.getComponent() != null && intent.getComponent().getClassName().equals(EvdeMexCamera.class.getName())) {
                return intent;
            }
        }
        return null;
    }
}
