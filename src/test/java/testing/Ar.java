/*
 * Gives the AR tests a camera opened the way the app opens it, and a way to feed it recognition
 * results without the network. camera() builds a plain Activity as the launching screen and lets
 * ArLauncherFragment start the camera from it. It then builds EvdeMexCamera with the intent
 * captured that way. reply() wraps an item in a search-response body and passes it to
 * DalteNixCloudRecognition's response handler. item() and button() write that JSON with single
 * quotes, which reply() turns into double quotes, so no value may contain an apostrophe.
 */
package testing;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import app.entry.ArLauncherFragment;

import com.daltenix.DalteNixCloudRecognition;
import com.talrinia.sdk.EvdeMexCamera;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import launcher.LauncherSession;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/** The AR camera as the AR screen opens it, and recognition replies handed over from behind the licence check. */
public final class Ar {
    private Ar() {
    }

    /** Opens the camera with the AR screen's launch intent; the engine stand-in then builds its screen. */
    public static ActivityController<EvdeMexCamera> camera() throws Exception {
        LauncherSession.installProviders(RuntimeEnvironment.getApplication());
        Activity screen = Robolectric.buildActivity(Activity.class).setup().get();
        ArLauncherFragment.launchCamera(screen);
        ActivityController<EvdeMexCamera> camera = Robolectric.buildActivity(EvdeMexCamera.class, shadowOf(screen).getNextStartedActivity()).setup();
        // Runs the work the camera posted while starting, so callers get it already set up.
        shadowOf(Looper.getMainLooper()).idle();
        return camera;
    }

    /** Lets the clock run (the SDK's finder keeps time by it) until the condition holds. */
    public static void await(BooleanSupplier condition) throws InterruptedException {
        // At most 501 checks are made; each failed check sleeps 20 ms of real time so background
        // threads can go on, and moves the looper 100 ms, so the limit is about 10 s real and 50 s
        // virtual.
        for (int i = 0; !condition.getAsBoolean(); i++) {
            if (i > 500) {
                throw new AssertionError("timed out");
            }
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
    }

    /** An AR item's JSON (with ' for "): its id, custom data and contents. */
    public static String item(String uuid, String custom, String... contents) {
        return "{'uuid':'" + uuid + "','trackable':true,'custom':" + custom + ",'content':[" + String.join(",", contents) + "]}";
    }

    public static String button(String id, String hyperlink) {
        return "{'type':'image_button','id':'" + id + "','hyperlink_url':'" + hyperlink + "','image_url':'a.png','pressed_image_url':'b.png'}";
    }

    /** Hands the SDK a reply with one item (JSON with ' for "), as the recognition service would send it. */
    public static void reply(String item) {
        DalteNixCloudRecognition recognition = DalteNixCloudRecognition.Instance();
        // Status 200 and a single result with score 0.9 hold the item; idling afterwards lets the
        // handled result reach the camera.
        recognition.handleSearchResponse(recognition.getCollection(), 200, ("{'results':[{'score':0.9,'item':" + item + "}]}").replace('\'', '"'), 0, 0);
        shadowOf(Looper.getMainLooper()).idle();
    }
}
