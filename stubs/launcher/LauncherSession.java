/*
 * The launcher's session (see Launcher): one Robolectric run that holds the app's activities while
 * a person taps, types and goes back through standard input.
 */
package launcher;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.ContentProvider;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.ProviderInfo;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.Uri;
import android.media.MediaPlayer;
import android.os.Looper;
import android.os.SystemClock;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.VideoView;
import android.widget.Toast;

import androidx.drawerlayout.widget.DrawerLayout;

import com.daltenix.DalteNixCloudRecognition;
import com.daltenix.DalteNixContentBase;
import com.daltenix.DalteNixContent;
import com.daltenix.DalteNixError;
import com.daltenix.DalteNixItemAR;
import com.daltenix.DalteNixTracking;
import com.daltenix.PoseTracker;
import com.daltenix.TouchDispatcher;
import com.google.android.material.navigation.NavigationView;
import com.talrinia.sdk.EvdeMexCamera;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.Duration;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Deque;
import java.util.Collections;
import java.util.List;
import java.util.Set;
import java.util.WeakHashMap;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.LooperMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowVideoView;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
@LooperMode(LooperMode.Mode.PAUSED)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class LauncherSession {
    private final Deque<ActivityController<? extends Activity>> activities = new ArrayDeque<>();
    private int shots;
    private final Set<View> opened = Collections.newSetFromMap(new WeakHashMap<>());
    private Toast shownToast;

    @Test
    public void run() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        installProviders(app);
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        start(launch);
        settle();
        show();
        screenshot(null);
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
        System.out.print("> ");
        System.out.flush();
        for (String line; (line = in.readLine()) != null; ) {
            line = line.trim();
            if (line.equals("quit")) {
                break;
            }
            if (!line.isEmpty()) {
                try {
                    command(line);
                } catch (RuntimeException e) {
                    System.out.println("! " + e);
                }
                settle();
                if (activities.isEmpty()) {
                    System.out.println("(the app has closed)");
                    break;
                }
                show();
            }
            System.out.print("> ");
            System.out.flush();
        }
        while (!activities.isEmpty()) {
            activities.pop().pause().stop().destroy();
        }
    }

    /** Creates the manifest's content providers, as Android does when the process starts. */
    public static void installProviders(Application app) throws Exception {
        PackageInfo info = app.getPackageManager().getPackageInfo(app.getPackageName(), PackageManager.GET_PROVIDERS);
        for (ProviderInfo provider : info.providers) {
            Robolectric.setupContentProvider(Class.forName(provider.name).asSubclass(ContentProvider.class), provider.authority);
        }
    }

    private void command(String line) throws Exception {
        String[] words = line.split(" ", 3);
        switch (words[0]) {
            case "tap": {
                View view = find(line.substring(4).trim());
                // A box toggles without a listener; a view that takes no click gets a touch.
                boolean acted = view.isClickable() ? view.performClick() || view instanceof CompoundButton : touch(view);
                if (!acted) {
                    System.out.println("(nothing happens)");
                }
                break;
            }
            case "scroll": {
                // What lies in front (an open drawer, else the screen's list) moves three quarters
                // of its height.
                int direction = words.length > 1 && words[1].equals("up") ? -1 : 1;
                View scrolled = null;
                List<View> views = new ArrayList<>();
                collect(root(), views);
                for (View view : views) {
                    if (view.canScrollVertically(direction)) {
                        scrolled = view;
                    }
                }
                if (scrolled == null) {
                    System.out.println("(nothing to scroll)");
                } else {
                    scrolled.scrollBy(0, direction * scrolled.getHeight() * 3 / 4);
                }
                break;
            }
            case "type": {
                View view = find(words[1]);
                ((EditText) view).setText(words.length > 2 ? words[2] : "");
                break;
            }
            case "back":
                back();
                break;
            case "drawer": {
                DrawerLayout drawer = firstOf(root(), DrawerLayout.class);
                // Opens at once, without the slide a device would animate, since the second
                // argument is false.
                drawer.openDrawer(Gravity.START, false);
                break;
            }
            case "grant":
            case "deny":
                answerPermissions(words[0].equals("grant"));
                break;
            case "shot":
                screenshot(words.length > 1 ? words[1] : null);
                break;
            case "wait":
                settle(words.length > 1 ? Long.parseLong(words[1]) * 1000 : 1500);
                break;
            case "screen":
                break;
            case "reply":
                // the recognition service's answer, handed over from behind the licence check
                DalteNixCloudRecognition.Instance().handleSearchResponse(DalteNixCloudRecognition.Instance().getCollection(), 200,
                        new String(Files.readAllBytes(Paths.get(words[1])), StandardCharsets.UTF_8), 0, 0);
                break;
            case "found":
            case "lost":
                for (DalteNixItemAR item : DalteNixTracking.Instance().getItems()) {
                    if (words.length < 2 || item.getItemId().equals(words[1])) {
                        if (words[0].equals("found")) {
                            PoseTracker.find(item);
                        } else {
                            PoseTracker.lose(item);
                        }
                    }
                }
                break;
            case "tapcontent":
                if (!TouchDispatcher.tap(words[1])) {
                    System.out.println("(no such content in sight)");
                }
                break;
            default:
                System.out.println("commands: tap <id, text or (description)>, scroll [up], type <id> <text>, back, drawer, grant, deny, shot [file], wait [seconds], screen, "
                        + "reply <file>, found [item], lost [item], tapcontent <id>, quit");
        }
    }

    private void start(Intent intent) throws Exception {
        Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        // Every started intent sets up a new instance on top; launch modes and flags such as
        // clearing the stack are ignored.
        activities.push(Robolectric.buildActivity(type, intent).setup());
    }

    private Activity top() {
        return activities.peek().get();
    }

    private void back() {
        Dialog dialog = shownDialog();
        if (dialog != null) {
            // Cancels even a dialog made not cancelable, which on a device would ignore back.
            dialog.cancel();
            return;
        }
        // Called directly, with no key event, so views' key listeners never see this back.
        top().onBackPressed();
    }

    private void answerPermissions(boolean granted) {
        ShadowActivity.PermissionsRequest request = shadowOf(top()).getLastRequestedPermission();
        if (request == null) {
            System.out.println("(no permission was asked for)");
            return;
        }
        // One answer covers every permission asked for together, where Android's dialog lets each
        // be granted or denied on its own.
        int[] results = new int[request.requestedPermissions.length];
        for (int i = 0; i < results.length; i++) {
            results[i] = granted ? PackageManager.PERMISSION_GRANTED : PackageManager.PERMISSION_DENIED;
        }
        if (granted) {
            shadowOf(top().getApplication()).grantPermissions(request.requestedPermissions);
        }
        top().onRequestPermissionsResult(request.requestCode, request.requestedPermissions, results);
        // as Android's own answer does, so that the app may ask again
        ReflectionHelpers.setField(top(), "mHasCurrentPermissionsRequest", false);
    }

    private void settle() throws Exception {
        settle(1500);
    }

    /**
     * Lets pending work finish: the main looper, with its clock moving on as time passes, and
     * background requests until they answer.
     */
    private void settle(long millis) throws Exception {
        // Unlike a device, time only moves here: each 50 ms step moves the main looper's clock 50
        // ms and sleeps 50 ms for background threads; 1500 ms makes 30 steps.
        for (long waited = 0; waited < millis; waited += 50) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            if (!activities.isEmpty()) {
                // A frame is drawn, as a device's renderer would.
                drawFrame(top().getWindow().getDecorView());
            }
            followIntents();
            Thread.sleep(50);
        }
        shadowOf(Looper.getMainLooper()).idle();
        while (!activities.isEmpty() && top().isFinishing()) {
            // A finished activity is destroyed, and its result handed back, only at the end of a
            // settle, not as soon as it finishes.
            ActivityController<? extends Activity> finished = activities.pop();
            finished.pause().stop().destroy();
            if (!activities.isEmpty()) {
                shadowOf(top()).receiveResult(finished.getIntent(), shadowOf(finished.get()).getResultCode(), shadowOf(finished.get()).getResultIntent());
                // Resuming is enough, since a covered activity is only paused, never stopped, in
                // this session.
                activities.peek().resume();
            }
        }
    }

    /** One frame of the window: scrolls and slides move on, and shown videos open. */
    private void drawFrame(View view) {
        view.computeScroll();
        // isShown checks visibility up the tree only, so a video scrolled out of sight or covered
        // still opens.
        if (view instanceof VideoView && view.isShown()) {
            openVideo((VideoView) view);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                drawFrame(((ViewGroup) view).getChildAt(i));
            }
        }
    }

    /**
     * The device's media player decodes nothing: once a video view is shown with a web address or
     * an existing file it reports the video prepared (ten seconds long), and anything else as an
     * error, as a missing file is on a phone.
     */
    private void openVideo(VideoView view) {
        ShadowVideoView video = Shadow.extract(view);
        String uri = video.getVideoURIString();
        // Each view opens once, so a later setVideoURI on it never prepares again; views are held
        // weakly and drop out once collected.
        if (uri != null && video.getOnPreparedListener() != null && opened.add(view)) {
            String path = uri.startsWith("file:") ? Uri.parse(uri).getPath() : uri;
            // A fresh player, not the view's own, goes to the listeners, so calls on it never
            // reach the view.
            MediaPlayer player = new MediaPlayer();
            if (uri.startsWith("http:") || uri.startsWith("https:") || new File(path).isFile()) {
                video.setDuration(10000);
                video.getOnPreparedListener().onPrepared(player);
            } else if (video.getOnErrorListener() != null) {
                video.getOnErrorListener().onError(player, MediaPlayer.MEDIA_ERROR_UNKNOWN, 0);
            }
        }
    }

    private void followIntents() throws Exception {
        for (Intent intent; (intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null; ) {
            if (intent.getComponent() != null && intent.getComponent().getPackageName().equals(RuntimeEnvironment.getApplication().getPackageName())) {
                // Only paused, not stopped as Android does once the new activity covers it.
                activities.peek().pause();
                start(intent);
            } else if (intent.getAction() != null && intent.getAction().endsWith("REQUEST_PERMISSIONS")) {
                System.out.println("* asks for " + String.join(", ", shadowOf(top()).getLastRequestedPermission().requestedPermissions) + ": grant or deny");
            } else {
                // Activities of other apps are never started; only the intent is printed.
                System.out.println("* leaves the app: " + intent.toUri(0));
            }
        }
    }

    /** The top dialog still showing (one dialog may open over another), or null. */
    private static Dialog shownDialog() {
        List<Dialog> shown = ShadowDialog.getShownDialogs();
        for (int i = shown.size() - 1; i >= 0; i--) {
            if (shown.get(i).isShowing()) {
                return shown.get(i);
            }
        }
        return null;
    }

    private View root() {
        Dialog dialog = shownDialog();
        if (dialog != null) {
            return dialog.getWindow().getDecorView();
        }
        return top().getWindow().getDecorView();
    }

    private View find(String key) {
        List<View> views = new ArrayList<>();
        collect(root(), views);
        Resources res = top().getResources();
        for (View view : views) {
            if (view.getId() > 0 && key.equals(name(res, view))) {
                return view;
            }
        }
        for (View view : views) {
            if (view instanceof TextView && key.equalsIgnoreCase(String.valueOf(((TextView) view).getText()).trim())) {
                return clickable(view);
            }
        }
        for (View view : views) {
            if (view.getContentDescription() != null && key.equalsIgnoreCase(view.getContentDescription().toString())) {
                return view;
            }
        }
        // A drawer item has no view id of its own: its menu item's id names it.
        int id = res.getIdentifier(key, "id", top().getPackageName());
        for (View view : views) {
            if (view instanceof NavigationView && id != 0 && ((NavigationView) view).getMenu().findItem(id) != null) {
                NavigationView navigation = (NavigationView) view;
                View item = new View(top()) {
                    @Override
                    public boolean performClick() {
                        return navigation.getMenu().performIdentifierAction(id, 0);
                    }
                };
                item.setClickable(true);
                return item;
            }
        }
        throw new IllegalArgumentException("no view " + key);
    }

    /**
     * A finger's tap at the middle of the view, scrolled into sight first: rows that listen to
     * touches, not clicks, and texts that take no taps themselves pass it to what lies under them.
     */
    public static boolean touch(View view) {
        // A person would scroll the view into sight first; here its parents jump to it at once,
        // without animation.
        view.requestRectangleOnScreen(new android.graphics.Rect(0, 0, view.getWidth(), view.getHeight()), true);
        int[] at = new int[2];
        view.getLocationInWindow(at);
        float x = at[0] + view.getWidth() / 2f;
        float y = at[1] + view.getHeight() / 2f;
        long now = SystemClock.uptimeMillis();
        View root = view.getRootView();
        boolean down = root.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        // Up follows down by 50 ms at the same point, well under the long-press delay, so it
        // counts as a tap; true when either event was taken.
        return root.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0)) || down;
    }

    private static View clickable(View view) {
        for (View v = view; v != null; v = v.getParent() instanceof View ? (View) v.getParent() : null) {
            if (v.isClickable()) {
                return v;
            }
        }
        return view;
    }

    private static void collect(View view, List<View> views) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof DrawerLayout) {
            DrawerLayout drawer = (DrawerLayout) view;
            for (int i = 0; i < drawer.getChildCount(); i++) {
                View child = drawer.getChildAt(i);
                boolean isDrawer = ((DrawerLayout.LayoutParams) child.getLayoutParams()).gravity != Gravity.NO_GRAVITY;
                if (!isDrawer || drawer.isDrawerVisible(child)) {
                    collect(child, views);
                }
            }
            views.add(view);
            return;
        }
        views.add(view);
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collect(group.getChildAt(i), views);
            }
        }
    }

    private static <T> T firstOf(View view, Class<T> type) {
        List<View> views = new ArrayList<>();
        collect(view, views);
        for (View v : views) {
            if (type.isInstance(v)) {
                return type.cast(v);
            }
        }
        throw new IllegalArgumentException("no " + type.getSimpleName() + " on screen");
    }

    private static String name(Resources res, View view) {
        try {
            return res.getResourceEntryName(view.getId());
        } catch (Resources.NotFoundException e) {
            return null;
        }
    }

    private void show() {
        Activity activity = top();
        System.out.println("=== " + activity.getClass().getSimpleName() + (shownDialog() != null ? " + dialog" : ""));
        List<View> views = new ArrayList<>();
        collect(root(), views);
        Resources res = activity.getResources();
        for (View view : views) {
            String id = view.getId() > 0 ? name(res, view) : null;
            String text = null;
            if (view instanceof EditText) {
                text = "[" + ((EditText) view).getText() + "]" + (((EditText) view).getError() != null ? " error: " + ((EditText) view).getError() : "");
            } else if (view instanceof VideoView) {
                ShadowVideoView video = Shadow.extract(view);
                text = "(video " + (((VideoView) view).isPlaying() ? "playing " : "stopped ") + video.getVideoURIString() + ")";
            } else if (view instanceof CompoundButton) {
                text = (((CompoundButton) view).isChecked() ? "[x] \"" : "[ ] \"") + ((TextView) view).getText() + "\"";
            } else if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
                text = "\"" + ((TextView) view).getText() + "\"";
            }
            if (text == null && view.getContentDescription() != null && view.getContentDescription().length() > 0) {
                text = "(" + view.getContentDescription() + ")";
            }
            if (id != null || text != null) {
                System.out.println("  " + (id != null ? "#" + id : view.getClass().getSimpleName()) + (text != null ? " " + text : ""));
            }
        }
        if (ShadowToast.getLatestToast() != null && ShadowToast.getLatestToast() != shownToast) {
            // Each toast is printed once, when first seen, however long it would stay on a device.
            shownToast = ShadowToast.getLatestToast();
            System.out.println("  (toast) \"" + ShadowToast.getTextOfLatestToast() + "\"");
        }
        if (activity instanceof EvdeMexCamera && ((EvdeMexCamera) activity).sdk != null) {
            showAr((EvdeMexCamera) activity);
        }
    }

    /** What the camera's engine stand-ins know: the finder, the last search failure, items in sight. */
    private static void showAr(EvdeMexCamera camera) {
        DalteNixError error = DalteNixCloudRecognition.Instance().getLastError();
        System.out.println("  (finder " + (camera.sdk.isFinding() ? "searching" : "stopped")
                + (error != null ? "; last search failed: " + error.getErrorMessage() : "") + ")");
        for (DalteNixItemAR item : DalteNixTracking.Instance().getTrackedItems()) {
            StringBuilder contents = new StringBuilder();
            for (DalteNixContentBase content : item.getContents()) {
                if (TouchDispatcher.findContent(((DalteNixContent) content).mId) == content) {
                    contents.append(' ').append(((DalteNixContent) content).mId);
                }
            }
            System.out.println("  (in sight: item " + item.getItemId() + ", contents:" + contents + ")");
        }
    }

    private void screenshot(String file) throws Exception {
        View view = root();
        if (view.getWidth() == 0 || view.getHeight() == 0) {
            return;
        }
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        // Only the front window is drawn: with a dialog open, the activity behind it is missing,
        // unlike a device capture.
        view.draw(new Canvas(bitmap));
        String name = file != null ? file : "target/screen-" + (++shots) + ".png";
        try (OutputStream out = new FileOutputStream(name)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("(screenshot " + name + ")");
    }
}
