/*
 * Keeps one SDK instance that records the current activity, stores the newest RGBA camera frame
 * and runs a periodic finder on its own background thread. startCapture registers a frame consumer
 * whose callbacks overwrite the stored frame and its size. startFinder posts FinderStep runnables
 * that encode that frame as JPEG, hand it to the search controller and repost themselves after the
 * controller's search period. A generation number, bumped by every start and stop under the
 * instance lock, lets a step that belongs to an earlier start notice this and end without
 * reposting.
 */
package com.daltenix;

import android.app.Activity;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.HandlerThread;

import com.talrinia.sdk.EvdeMex;

import java.io.ByteArrayOutputStream;
import java.nio.ByteBuffer;

/**
 * Entry point of the SDK: holds the activity, keeps the camera's latest RGBA frame and runs the
 * finder, which hands that frame, as a JPEG picture, to the search controller once per search
 * period.
 */
public class CraftARSDK {
    /**
     * Created lazily by Instance, which is synchronized so two threads cannot create two
     * instances.
     */
    private static CraftARSDK sInstance;

    /**
     * Set by both init and startCapture, so the later call wins; searches read it for the package
     * name.
     */
    private Activity mActivity;
    private volatile CloudSearchController mSearchController;
    /**
     * Overwritten by every preview frame and read by the finder thread, so it is volatile. While
     * it is still null, a step sends nothing.
     */
    private volatile byte[] mLastFrame;
    private volatile int mFrameWidth, mFrameHeight;
    private volatile boolean mFinding;
    /**
     * Only a step whose number equals this one may run and repost.
     */
    private int mFinderGeneration;
    /**
     * Created on the first start and reused afterwards; stopFinder only empties its queue and
     * leaves its thread running.
     */
    private Handler mFinderHandler;

    private final VideoCaptureConsumerHub.RGBAVideoCaptureConsumer mFrameKeeper = new VideoCaptureConsumerHub.RGBAVideoCaptureConsumer() {
        @Override
        public void onCameraOpenFailed() {
        }

        @Override
        public void onPreviewRGBAFrame(byte[] frame) {
            // Only the reference is stored, with no copy made.
            mLastFrame = frame;
        }

        @Override
        public void onPreviewStarted(int cameraId, int width, int height) {
            // The size given here is the size toJpeg later assumes for every stored frame.
            mFrameWidth = width;
            mFrameHeight = height;
        }

        @Override
        public void onProcessingDone() {
        }

        @Override
        public void onReadyToSetPreviewDisplay(int width, int height) {
        }
    };

    public static synchronized CraftARSDK Instance() {
        if (sInstance == null) {
            sInstance = new CraftARSDK();
        }
        return sInstance;
    }

    /** Reads the security token from the app's manifest. */
    public void init(Activity activity) {
        mActivity = activity;
        EvdeMex.readSecurityToken(activity);
    }

    public Activity getActivity() {
        return mActivity;
    }

    /** Frames from the camera are kept from now on, for the finder. */
    public void startCapture(Activity activity) {
        mActivity = activity;
        VideoCaptureConsumerHub.Instance().requestRGBAFrames(mFrameKeeper, true);
    }

    public void setSearchController(CloudSearchController searchController) {
        mSearchController = searchController;
    }

    public boolean isFinding() {
        return mFinding;
    }

    public synchronized void startFinder() {
        if (mFinderHandler == null) {
            HandlerThread thread = new HandlerThread("CraftARSDK-finder");
            thread.setDaemon(true);
            thread.start();
            mFinderHandler = new Handler(thread.getLooper());
        }
        mFinding = true;
        // Drops any step still queued from an earlier start, so only one chain of steps is left.
        mFinderHandler.removeCallbacksAndMessages(null);
        // A step already running on the thread carries an older number, so it will not repost.
        mFinderHandler.post(new FinderStep(++mFinderGeneration));
    }

    public synchronized void stopFinder() {
        mFinding = false;
        // A step that was already taken off the queue sees the changed number and skips its
        // repost.
        mFinderGeneration++;
        if (mFinderHandler != null) {
            mFinderHandler.removeCallbacksAndMessages(null);
        }
    }

    private synchronized boolean isCurrent(int generation) {
        return mFinding && generation == mFinderGeneration;
    }

    /** The RGBA pixels of a frame as a JPEG picture, as the recognition service takes it. */
    static byte[] toJpeg(byte[] rgba, int width, int height) {
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        // The buffer must hold width*height*4 bytes: for 640x480 that is 1,228,800.
        bitmap.copyPixelsFromBuffer(ByteBuffer.wrap(rgba));
        ByteArrayOutputStream jpeg = new ByteArrayOutputStream();
        // Quality 90 out of 100.
        bitmap.compress(Bitmap.CompressFormat.JPEG, 90, jpeg);
        // Frees the pixel memory at once, since the bitmap is no longer needed after compressing.
        bitmap.recycle();
        return jpeg.toByteArray();
    }

    /** One query of the finder; posts the next one unless the finder was stopped or restarted. */
    private final class FinderStep implements Runnable {
        private final int mGeneration;

        FinderStep(int generation) {
            mGeneration = generation;
        }

        @Override
        public void run() {
            // Checked first, so a step taken off the queue just before a stop does nothing.
            if (!isCurrent(mGeneration)) {
                return;
            }
            long start = System.currentTimeMillis();
            // The volatile fields are read once, so the null check and the use see the same
            // values.
            CloudSearchController controller = mSearchController;
            byte[] frame = mLastFrame;
            if (controller != null && frame != null) {
                controller.onFrame(toJpeg(frame, mFrameWidth, mFrameHeight));
            }
            // With no controller set, steps keep running once a second and send nothing.
            long period = controller != null ? controller.getSearchPeriod() : 1000L;
            synchronized (CraftARSDK.this) {
                // Checked again under the lock, so a stop that comes between the first check and
                // this point is never followed by a repost.
                if (isCurrent(mGeneration)) {
                    // The time already spent is taken off the wait. With a period of 1000 ms and
                    // 300 ms spent, the next step comes after 700 ms. If 1200 ms were spent, max
                    // gives 0 and the next step runs at once.
                    mFinderHandler.postDelayed(this, Math.max(0L, period - (System.currentTimeMillis() - start)));
                }
            }
        }
    }
}
