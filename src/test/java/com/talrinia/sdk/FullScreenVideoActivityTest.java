/*
 * Checks the full-screen player that the camera starts with EXTRA_VIDEO_PATH and
 * EXTRA_RESUME_TIME. open() builds the activity with those extras and runs it to resumed. The
 * tests then drive its VideoView through the listeners Robolectric's ShadowVideoView holds. They
 * cover the buffering view, the position kept across pause and resume, the close button, playback
 * errors, and a missing or empty path.
 */
package com.talrinia.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.media.MediaPlayer;
import android.view.View;

import com.talrinia.basf.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowVideoView;

@RunWith(RobolectricTestRunner.class)
public class FullScreenVideoActivityTest {
    /**
     * Must match the app's toast text exactly, since ShadowToast's latest text is compared with
     * it.
     */
    private static final String COULD_NOT_PLAY = "No se ha podido reproducir el vídeo";

    private static ActivityController<FullScreenVideoActivity> open(Intent extras) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), FullScreenVideoActivity.class).putExtras(extras);
        // setup() runs create, start and resume, so a failure in onCreate surfaces from here.
        return Robolectric.buildActivity(FullScreenVideoActivity.class, intent).setup();
    }

    @Test
    public void playsFromTheResumeTimeKeepsItsPlaceAndClosesWithItsButton() {
        ActivityController<FullScreenVideoActivity> controller = open(new Intent().putExtra("EXTRA_VIDEO_PATH", "http://127.0.0.1:9/a.mp4").putExtra("EXTRA_RESUME_TIME", 1500));
        FullScreenVideoActivity activity = controller.get();
        ShadowVideoView video = shadowOf(activity.videoView);
        assertEquals("http://127.0.0.1:9/a.mp4", video.getVideoURIString());
        // The resume time is applied as a seek before playback begins.
        assertEquals(1500, activity.videoView.getCurrentPosition());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.evdemex_buffering).getVisibility());
        // The buffering view stays up until the player reports it is prepared, and only then does
        // playback start.
        video.getOnPreparedListener().onPrepared(new MediaPlayer());
        assertEquals(View.GONE, activity.findViewById(R.id.evdemex_buffering).getVisibility());
        assertTrue(activity.videoView.isPlaying());
        // Position 4000 is held at pause; the seek to 0 while paused is undone on resume, so the
        // activity restores its own saved place.
        activity.videoView.seekTo(4000);
        controller.pause();
        activity.videoView.seekTo(0);
        controller.resume();
        assertEquals(4000, activity.videoView.getCurrentPosition());
        activity.findViewById(R.id.evdemex_close).performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void aPlaybackErrorShowsTheMessageAndCloses() {
        FullScreenVideoActivity activity = open(new Intent().putExtra("EXTRA_VIDEO_PATH", "http://127.0.0.1:9/a.mp4")).get();
        assertFalse(activity.isFinishing());
        // An error callback closes the player and shows the message.
        shadowOf(activity.videoView).getOnErrorListener().onError(null, MediaPlayer.MEDIA_ERROR_UNKNOWN, 0);
        assertTrue(activity.isFinishing());
        assertEquals(COULD_NOT_PLAY, ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void anEmptyPathClosesAndNoPathRefusesToStart() {
        assertTrue(open(new Intent().putExtra("EXTRA_VIDEO_PATH", "")).get().isFinishing());
        assertEquals(COULD_NOT_PLAY, ShadowToast.getTextOfLatestToast());
        // With no path at all, setup throws IllegalArgumentException, unlike the empty path, which
        // closes normally.
        assertThrows(IllegalArgumentException.class, () -> open(new Intent().putExtra("EXTRA_RESUME_TIME", 5)));
    }
}
