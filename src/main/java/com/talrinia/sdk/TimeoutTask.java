/*
 * Runs one of two timeout actions on a target whose type depends on kind. Kind 11 casts the target
 * to EvdeMexCamera and changes its views, so it has to run on the UI thread. Kind 12 casts it to
 * AsyncTask and blocks on its result, so it must not run on the UI thread. Any other kind does
 * nothing.
 */
package com.talrinia.sdk;

import android.os.AsyncTask;
import android.view.View;

import java.util.concurrent.CancellationException;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

/**
 * Runnable whose work is chosen by {@code kind}.
 * <ul>
 * <li>11: the camera's finder timed out: stop the finder and its animation, offer the restart
 * button.</li>
 * <li>12: watch a video download: wait for it at most {@link #DOWNLOAD_LIMIT_MS}, then cancel it.</li>
 * </ul>
 */
public final class TimeoutTask implements Runnable {
    public static final long DOWNLOAD_LIMIT_MS = 120000L;

    public final int kind;
    public final Object target;

    public TimeoutTask(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 11: {
                EvdeMexCamera camera = (EvdeMexCamera) target;
                camera.sdk.stopFinder();
                EvdeMexCamera.clearFrameAnimation(camera);
                camera.restartFinderButton.setVisibility(View.VISIBLE);
                break;
            }
            case 12: {
                AsyncTask task = (AsyncTask) target;
                try {
                    // Blocks the calling thread for up to 120000 ms and returns early as soon as
                    // the download ends.
                    task.get(DOWNLOAD_LIMIT_MS, TimeUnit.MILLISECONDS);
                } catch (TimeoutException e) {
                    // Passing true interrupts the worker thread, and doInBackground's isCancelled
                    // checks also see the cancel and stop the copy.
                    task.cancel(true);
                } catch (InterruptedException | ExecutionException | CancellationException e) {
                    // the download ended without a file; nothing to wait for
                }
                break;
            }
        }
    }
}
