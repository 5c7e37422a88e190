/*
 * Once the full-screen player's media is prepared, hides the buffering indicator, starts playback
 * and attaches playback controls to the activity's video view.
 */
package app.ar.listeners;

import android.media.MediaPlayer;
import android.widget.MediaController;

import com.talrinia.basf.R;
import com.talrinia.sdk.FullScreenVideoActivity;

public final class VideoPreparedListener implements MediaPlayer.OnPreparedListener {
	public final FullScreenVideoActivity activity;

	public VideoPreparedListener(FullScreenVideoActivity parent) {
		activity = parent;
	}

	// Called when the media file is ready for playback.
	@Override
	public final void onPrepared(MediaPlayer mediaPlayer) {
		// Keeps the screen from turning off while playback runs.
		mediaPlayer.setScreenOnWhilePlaying(true);

        FullScreenVideoActivity a = activity;
        a.findViewById(R.id.evdemex_buffering).setVisibility(8);
        a.videoView.start();
        // The controller is built only after preparation, anchored to and driving the same video
        // view, so its controls show over that view.
        MediaController controller = new MediaController(a.videoView.getContext());
        controller.setAnchorView(a.videoView);
        controller.setMediaPlayer(a.videoView);
        a.videoView.setMediaController(controller);
	}
}
