/*
 * Plays one video full screen from the path in the intent extras, preferring a locally cached file
 * over the given path and starting at the caller's resume time. Pausing the activity stores the
 * playback position, and resuming seeks back to it. Playback stops when the activity is destroyed.
 */
package com.talrinia.sdk;

import cache.CachedFileLocator;

import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.WindowManager;
import android.widget.Toast;

import app.ar.listeners.VideoErrorListener;
import app.ar.listeners.VideoPreparedListener;

import com.talrinia.basf.R;
import com.talrinia.sdk.utils.AspectRatioVideo;

import view.ActionClickListener;
import androidx.appcompat.app.AppCompatActivity;

import java.io.File;

public class FullScreenVideoActivity extends AppCompatActivity {
    public static final int defaultResumeTime = 0;

    // UI
    public AspectRatioVideo videoView;

    /**
     * Position in milliseconds used on resume; updated when the activity pauses while playing.
     */
    public int resumeTime = defaultResumeTime;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        // Theme and fullscreen flag are applied before super.onCreate so they take effect for this
        // window.
        getTheme().applyStyle(R.style.evdemex_NoActionBar, true);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.evdemex_activity_fullscreen_video);
        Bundle fetched = getIntent().getExtras();
        // A missing key throws; a key holding an empty path shows a toast and closes instead.
        if (fetched == null || !fetched.containsKey("EXTRA_VIDEO_PATH")) {
            throw new IllegalArgumentException("extras missing, EXTRA_VIDEO_PATH is required");
        }
        String path = fetched.getString("EXTRA_VIDEO_PATH", "");
        if (TextUtils.isEmpty(path)) {
            Toast.makeText(this, R.string.evdemex_could_not_play_video, Toast.LENGTH_SHORT).show();
            finish();
            return;
        }
        videoView = findViewById(R.id.evdemex_video);
        findViewById(R.id.evdemex_close).setOnClickListener(new ActionClickListener(2, this));
        // prefer a locally available file over the given path
        File cached = CachedFileLocator.findCachedFile(path);
        videoView.setVideoURI(cached != null ? Uri.fromFile(cached) : Uri.parse(path));
        // resume position given by the caller, if any
        resumeTime = Math.abs(fetched.getInt("EXTRA_RESUME_TIME", resumeTime));
        videoView.seekTo(resumeTime);
        videoView.setOnPreparedListener(new VideoPreparedListener(this));
        videoView.setOnErrorListener(new VideoErrorListener(this));
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // videoView is still null when onCreate finished early on an empty path.
        if (videoView != null) {
            videoView.stopPlayback();
        }
    }

    @Override
    public final void onPause() {
        super.onPause();
        // The position is only stored while playing, so a video already paused keeps its earlier
        // resumeTime.
        if (videoView != null && videoView.isPlaying()) {
            videoView.pause();
            resumeTime = videoView.getCurrentPosition();
        }
    }

    @Override
    public final void onResume() {
        super.onResume();
        if (videoView != null && !videoView.isPlaying()) {
            // Seeks to the stored position before resuming when the video is not playing.
            videoView.seekTo(resumeTime);
            videoView.resume();
        }
    }
}
