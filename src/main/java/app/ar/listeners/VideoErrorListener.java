/*
 * On a MediaPlayer error in the full-screen video activity, shows a short toast saying the video
 * could not be played and closes the activity.
 */
package app.ar.listeners;

import android.media.MediaPlayer;
import android.widget.Toast;

import com.talrinia.basf.R;
import com.talrinia.sdk.FullScreenVideoActivity;

public final class VideoErrorListener implements MediaPlayer.OnErrorListener {
    public final FullScreenVideoActivity activity;

	public VideoErrorListener(FullScreenVideoActivity parent) {
        activity = parent;
	}

	@Override
	public final boolean onError(MediaPlayer mediaPlayer, int what, int extra) {
        int defaultResumeTime = FullScreenVideoActivity.defaultResumeTime;
        FullScreenVideoActivity a = activity;
        // Duration 0 is Toast.LENGTH_SHORT.
        Toast.makeText(a, R.string.evdemex_could_not_play_video, 0).show();
        a.finish();
        // Returning true marks the error as handled, so MediaPlayer does not go on to call its
        // completion listener.
        return true;
	}
}
