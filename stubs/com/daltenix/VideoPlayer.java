// Stand-in for the AR engine's native video player (CraftAR engine, plays a video content into a
// GL texture): decodes nothing; it keeps the playback state and a position that advances with
// the clock while playing, and reports the load as done (on the UI thread) as the real one would.
package com.daltenix;

import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

public class VideoPlayer {
    static final int DEFAULT_WIDTH = 640, DEFAULT_HEIGHT = 360;

    private final DalteNixContentVideo mContent;
    private String mUri;
    private boolean mLoaded, mCancelled, mPlaying, mPausedByApp;
    private long mPositionMS, mPlayStartedAt;
    private float mVolume = 1.0F;

    public VideoPlayer(DalteNixContentVideo content) {
        mContent = content;
    }

    public String getUri() {
        return mUri;
    }

    public void loadMovie(String uri) {
        mUri = uri;
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (mCancelled) {
                    return;
                }
                mLoaded = true;
                mContent.onVideoLoaded(DEFAULT_WIDTH, DEFAULT_HEIGHT);
                mContent.contentLoadFinalized(true);
            }
        });
    }

    public void cancelContentLoad() {
        mCancelled = true;
    }

    public synchronized void setPosition(float positionMS) {
        setPosition((int) positionMS);
    }

    public synchronized void setPosition(int positionMS) {
        mPositionMS = Math.max(0, positionMS);
        mPlayStartedAt = SystemClock.uptimeMillis();
    }

    public synchronized int getPositionMS() {
        long position = mPositionMS;
        if (mPlaying && !mPausedByApp) {
            position += SystemClock.uptimeMillis() - mPlayStartedAt;
        }
        return (int) position;
    }

    public synchronized boolean isPlaying() {
        return mPlaying && !mPausedByApp;
    }

    public synchronized float getVolume() {
        return mVolume;
    }

    public synchronized void playVideo() {
        if (!mPlaying) {
            mPlaying = true;
            mPlayStartedAt = SystemClock.uptimeMillis();
        }
    }

    public synchronized void pauseVideo(boolean pause) {
        if (pause && mPlaying) {
            mPositionMS = getPositionMS();
            mPlaying = false;
        } else if (!pause) {
            playVideo();
        }
    }

    public synchronized void stopVideo() {
        mPlaying = false;
        mPositionMS = 0;
    }

    public synchronized void setVolume(float volume) {
        mVolume = volume;
    }

    public synchronized void appPause() {
        mPositionMS = getPositionMS();
        mPausedByApp = true;
    }

    public synchronized void appResume() {
        mPausedByApp = false;
        mPlayStartedAt = SystemClock.uptimeMillis();
    }

    public synchronized void appStop() {
        stopVideo();
        mLoaded = false;
    }

    public boolean hasValidFrame() {
        return mLoaded;
    }

    /**
     * The texture id is ignored and no video frame is ever drawn into it.
     */
    public void setTexture(int texture) {
    }

    public void getTextureMatrix(float[] matrix) {
        android.opengl.Matrix.setIdentityM(matrix, 0);
    }

    public void update() {
    }
}
