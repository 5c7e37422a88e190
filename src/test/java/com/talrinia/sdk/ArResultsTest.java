/*
 * Drives the AR camera through the testing.Ar helpers. Each test opens EvdeMexCamera and hands it
 * recognition replies directly with Ar.reply. It then checks what the camera starts, tracks and
 * shows, moving Robolectric's main-looper clock by hand. Taps go through TouchDispatcher.tap by
 * content id, and the activity a tap starts is read from the camera's shadow. Two tests first
 * point the ar.analytics.url property at a local AnalyticsCollector, then wait for the events and
 * click-through hits it records.
 */
package com.talrinia.sdk;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static testing.Ar.button;
import static testing.Ar.item;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import collector.AnalyticsCollector;

import com.daltenix.ContentImageButton;
import com.daltenix.CraftARSDK;
import com.daltenix.DalteNixContent;
import com.daltenix.DalteNixContentVideo;
import com.daltenix.DalteNixItemAR;
import com.daltenix.DalteNixTracking;
import com.daltenix.PoseTracker;
import com.daltenix.TouchDispatcher;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import testing.Ar;

/** Recognition results, tracking and content taps, tried from behind the licence check. */
@RunWith(RobolectricTestRunner.class)
public class ArResultsTest {
    /**
     * Assigned by every test so that close() can finish that test's camera.
     */
    private EvdeMexCamera camera;

    @After
    public void close() {
        camera.finish();
    }

    /**
     * Advances the main looper's virtual clock and runs every task that falls due; idle(0) runs
     * only what is already queued.
     */
    private static void idle(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /**
     * Fails with the id as message when TouchDispatcher.tap returns false, runs whatever the tap
     * posted, then gives the next activity the camera started, or null when the tap started none.
     */
    private Intent tap(String id) {
        assertTrue(id, TouchDispatcher.tap(id));
        idle(0);
        return shadowOf(camera).getNextStartedActivity();
    }

    /**
     * An image button drawn invisible, with alpha 0 and a scale of a few thousandths, which
     * SHOWHIDDENBUTTONS is expected to undo.
     */
    private static String hidden(String id) {
        return "{'type':'image_button','id':'" + id + "','alpha':0,'scale':[0.002,0.001,1]}";
    }

    @Test
    public void fullscreenAndBrowserlinkItemsOpenTheirTargetAndAreNotTracked() throws Exception {
        camera = Ar.camera().get();
        // This reply is built by hand, without item()'s trackable flag and content list, and
        // writes extrainfo in lower case; it is expected to start nothing, while the item() reply
        // below differs in both and starts the player.
        Ar.reply("{'uuid':'n','custom':{'extrainfo':'fullscreen','video':'http://v.example/a.mp4'}}");
        assertNull(shadowOf(camera).getNextStartedActivity());
        Ar.reply(item("f", "{'extrainfo':'FullScreen','video':'http://v.example/a.mp4'}"));
        Intent video = shadowOf(camera).getNextStartedActivity();
        assertEquals(FullScreenVideoActivity.class.getName(), video.getComponent().getClassName());
        assertEquals("http://v.example/a.mp4", video.getStringExtra("EXTRA_VIDEO_PATH"));
        // While the full-screen player is up the finder is expected to be stopped, and the
        // player's RESULT_OK coming back restarts it.
        assertFalse(CraftARSDK.Instance().isFinding());
        shadowOf(camera).receiveResult(video, Activity.RESULT_OK, null);
        assertTrue(CraftARSDK.Instance().isFinding());
        Ar.reply(item("b", "{'extrainfo':'browserlink','browser_link_url':'https://w.example/'}"));
        Intent web = shadowOf(camera).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, web.getAction());
        assertEquals("https://w.example/", web.getDataString());
        // Neither the full-screen item nor the browser-link item is kept by the tracker.
        assertTrue(DalteNixTracking.Instance().getItems().isEmpty());
    }

    @Test
    public void arItemIsTrackedOnceAndFollowsTheCamera() throws Exception {
        camera = Ar.camera().get();
        // so that only the camera's own check keeps a second copy of the item out
        DalteNixTracking.Instance().setMaxItemsTrackedSimultaneously(2);
        String poster = item("p", "{}", "{'type':'video','id':'v','video_url':'http://127.0.0.1:9/c.mp4'}");
        // The same reply twice must neither add a second tracked item nor change lastItemId.
        Ar.reply(poster);
        Ar.reply(poster);
        assertEquals("p", camera.lastItemId);
        assertEquals(1, DalteNixTracking.Instance().getItems().size());
        DalteNixItemAR item = DalteNixTracking.Instance().getTrackedItems().get(0);
        // While an item is tracked the frame gets a color filter and loses the animation it has
        // while finding.
        assertNotNull(camera.cameraFrame.getColorFilter());
        assertNull(camera.cameraFrame.getAnimation());
        // In EvdeMexCameraTest the finder times out between 9 and 11 seconds; here 11 seconds pass
        // with the restart button still hidden, so tracking holds the timeout off.
        idle(11000);
        assertEquals(View.GONE, camera.restartFinderButton.getVisibility());
        DalteNixContentVideo video = (DalteNixContentVideo) TouchDispatcher.findContent("v");
        // The video content plays along the virtual clock, so after 11000 ms its position is at
        // least that.
        assertTrue(video.getPositionMS() >= 11000);
        // Losing the pose pauses the video: its position, read once the loss is handled, must be
        // unchanged 2000 ms later, while finding and the frame animation come back.
        PoseTracker.lose(item);
        idle(0);
        int position = video.getPositionMS();
        idle(2000);
        assertEquals(position, video.getPositionMS());
        assertTrue(CraftARSDK.Instance().isFinding());
        assertNotNull(camera.cameraFrame.getAnimation());
    }

    @Test
    public void linkContentsOpenTheirTargetsAndReportEvents() throws Exception {
        AnalyticsCollector collector = new AnalyticsCollector(0);
        collector.start();
        // Set before Ar.camera() so that the camera it opens reports to this collector.
        System.setProperty("ar.analytics.url", collector.url());
        camera = Ar.camera().get();
        // One item whose eMotionId serves as the analytics key, a video content with its own
        // hyperlink_url, and five buttons whose hyperlink_url carries a PREFIX=value action.
        Ar.reply(item("p", "{'eMotionId':'em','video_wrap_mode':'aspect_fit'}",
                "{'type':'video','id':'v','video_url':'http://127.0.0.1:9/c.mp4','hyperlink_url':'http://127.0.0.1:9/l.mp4'}",
                button("call", "BANNER_CALL=+34600000000"), button("mail", "EMAIL=info@app.example"),
                button("web", "WEBINFO=https://w.example/"), button("vid", "VIDEO="), button("odd", "DANCE=" + collector.url())));
        // 'aspect_fit' is expected to come out as wrap mode 2.
        assertEquals(2, ((DalteNixContent) TouchDispatcher.findContent("v")).getWrapMode());
        // Tapping the video content opens the full-screen player on its video_url, at a resume
        // time of 0 or more.
        Intent video = tap("v");
        assertEquals("http://127.0.0.1:9/c.mp4", video.getStringExtra("EXTRA_VIDEO_PATH"));
        assertTrue(video.getIntExtra("EXTRA_RESUME_TIME", -1) >= 0);
        // The call button's number comes back as the scheme-specific part of the started intent's
        // data.
        assertEquals("+34600000000", tap("call").getData().getSchemeSpecificPart());
        Intent mail = tap("mail");
        assertEquals(Intent.ACTION_SENDTO, mail.getAction());
        assertEquals("info@app.example", mail.getData().getSchemeSpecificPart());
        assertEquals("https://w.example/", tap("web").getDataString());
        // VIDEO= with no value falls back to the video content's hyperlink_url, played from 0.
        Intent vid = tap("vid");
        assertEquals("http://127.0.0.1:9/l.mp4", vid.getStringExtra("EXTRA_VIDEO_PATH"));
        assertEquals(0, vid.getIntExtra("EXTRA_RESUME_TIME", -1));
        // An unknown prefix starts no activity and, by the counts below, reports no event.
        assertNull(tap("odd"));
        // Waits for four events, then gives late ones 300 ms of real time, so the size check below
        // would catch a fifth.
        Ar.await(() -> collector.events().size() >= 4);
        Thread.sleep(300);
        List<String> events = new ArrayList<>();
        for (JSONObject event : collector.events()) {
            events.add(event.getString("event"));
        }
        // Set equality plus a size of four means each of these names arrived exactly once, in any
        // order.
        assertEquals(new HashSet<>(Arrays.asList("banner_call", "interact_email", "interact_webinfo", "interact_video")), new HashSet<>(events));
        assertEquals(4, events.size());
        // Events carry the item's eMotionId as analyticsKey, together with fixed collection and
        // user values.
        JSONObject event = collector.events().get(0);
        assertEquals("em", event.getString("analyticsKey"));
        assertEquals("YOUR_PHOTO_COLLECTION_ID", event.getString("collection"));
        assertEquals("user@mail.example", event.getString("userIdentifier"));
        // None of these link actions makes a click-through request.
        assertTrue(collector.hits().isEmpty());
        collector.stop();
    }

    @Test
    public void interactiveContentsActOnTheItemAndHitTheirClickThrough() throws Exception {
        AnalyticsCollector collector = new AnalyticsCollector(0);
        collector.start();
        System.setProperty("ar.analytics.url", collector.url());
        // The click-through base comes from the collector's address: a url ending in events
        // becomes one ending in click/, and the buttons append sorted, quiz, post, scratch and
        // refresh, giving the paths the final check expects.
        String click = collector.url().replace("events", "click/");
        camera = Ar.camera().get();
        // A multicontent item with a multi_permalink, plus a video that does not autoplay, three
        // sorter buttons, click-through buttons, a SHOWHIDDENBUTTONS button naming h1, two hidden
        // buttons and a refresh button.
        Ar.reply(item("p", "{'multicontent':true,'multi_permalink':'perm','eMotionId':'em'}",
                "{'type':'video','id':'v','video_url':'http://127.0.0.1:9/c.mp4','autoplay':false}",
                button("sorter_1", "SORTER="), button("sorter_2", "SORTER="), button("sorter_3", "FINALSORTER=" + click + "sorted"),
                button("quiz", "QUIZ=" + click + "quiz"), button("post", "POST=" + click + "post"),
                button("scratch", "SCRATCH=" + click + "scratch"), button("show", "SHOWHIDDENBUTTONS=h1"), hidden("h1"), hidden("h2"),
                button("refresh", "REFRESH=" + click + "refresh")));
        tap("show");
        DalteNixContent h1 = TouchDispatcher.findContent("h1"), h2 = TouchDispatcher.findContent("h2");
        // Only the named h1 is shown: alpha 1 and each scale component 1000 times the hidden one,
        // so 0.002, 0.001 and 1 become 2, 1 and 1000; h2 stays at alpha 0.
        assertEquals(1, h1.getAlpha(), 0);
        assertArrayEquals(new float[] {2, 1, 1000}, h1.getScale(), 0.001F);
        assertEquals(0, h2.getAlpha(), 0);
        ContentImageButton first = (ContentImageButton) TouchDispatcher.findContent("sorter_1");
        // A sorter tap swaps the content under that id for a new object.
        tap("sorter_1");
        assertNotSame(first, TouchDispatcher.findContent("sorter_1"));
        // Tapping the final sorter before sorter_2 resets the sorters and brings back the first
        // sorter_1 content.
        tap("sorter_3");
        assertEquals(first, TouchDispatcher.findContent("sorter_1"));
        // Tapped in the order 1, 2, 3, the sequence completes and h2 becomes visible, though
        // SHOWHIDDENBUTTONS never named it.
        tap("sorter_1");
        tap("sorter_2");
        tap("sorter_3");
        assertEquals(1, h2.getAlpha(), 0);
        tap("quiz");
        tap("post");
        DalteNixContentVideo video = (DalteNixContentVideo) TouchDispatcher.findContent("v");
        // Scratch turns autoplay on for the item's video, and its own content goes away later, so
        // the wait lets the clock run until it does.
        tap("scratch");
        assertTrue(video.mAutoPlay);
        Ar.await(() -> TouchDispatcher.findContent("scratch") == null);
        // Refresh drops the tracked item, forgets lastItemId and starts finding again.
        tap("refresh");
        assertTrue(DalteNixTracking.Instance().getItems().isEmpty());
        assertNull(camera.lastItemId);
        assertTrue(CraftARSDK.Instance().isFinding());
        // The hit set ignores repeats and order, so the out-of-order final-sorter tap may or may
        // not have added a second /click/sorted.
        Ar.await(() -> collector.hits().size() >= 5 && collector.events().size() >= 4);
        assertEquals(new HashSet<>(Arrays.asList("/click/sorted", "/click/quiz", "/click/post", "/click/scratch", "/click/refresh")), new HashSet<>(collector.hits()));
        // With multicontent the analyticsKey is the multi_permalink, not the eMotionId.
        assertEquals("perm", collector.events().get(0).getString("analyticsKey"));
        collector.stop();
    }
}
