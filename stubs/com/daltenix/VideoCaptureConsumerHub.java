// Stand-in for the AR engine's frame hub (CraftAR engine, native): passes the stand-in camera's
// RGBA frames to every registered consumer on its own thread, telling each new consumer first
// that the preview has started.
package com.daltenix;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class VideoCaptureConsumerHub extends Thread {
    public interface RGBAVideoCaptureConsumer {
        void onCameraOpenFailed();

        void onPreviewRGBAFrame(byte[] frame);

        void onPreviewStarted(int cameraId, int width, int height);

        void onProcessingDone();

        void onReadyToSetPreviewDisplay(int width, int height);
    }

    private static VideoCaptureConsumerHub sInstance;

    /** Consumer to "was told the preview started (or the camera failed)". */
    private final Map<RGBAVideoCaptureConsumer, Boolean> mConsumers = new LinkedHashMap<>();
    private byte[] mFrame;
    private int mWidth, mHeight;
    private boolean mNewFrame, mFailed;

    private VideoCaptureConsumerHub() {
        super("VideoCaptureConsumerHub");
        setDaemon(true);
    }

    public static synchronized VideoCaptureConsumerHub Instance() {
        if (sInstance == null) {
            sInstance = new VideoCaptureConsumerHub();
        }
        return sInstance;
    }

    public synchronized void requestRGBAFrames(RGBAVideoCaptureConsumer consumer, boolean enable) {
        if (consumer == null) {
            return;
        }
        if (enable) {
            if (!mConsumers.containsKey(consumer)) {
                mConsumers.put(consumer, false);
            }
        } else {
            mConsumers.remove(consumer);
        }
        notifyAll();
    }

    synchronized void cameraFrame(byte[] frame, int width, int height) {
        mFrame = frame;
        mWidth = width;
        mHeight = height;
        mFailed = false;
        mNewFrame = true;
        notifyAll();
    }

    synchronized void cameraOpenFailed() {
        mFailed = true;
        mNewFrame = true;
        notifyAll();
    }

    @Override
    public void run() {
        while (!isInterrupted()) {
            byte[] frame;
            int width, height;
            boolean failed;
            List<RGBAVideoCaptureConsumer> consumers = new ArrayList<>();
            List<RGBAVideoCaptureConsumer> newConsumers = new ArrayList<>();
            synchronized (this) {
                while (!mNewFrame) {
                    try {
                        wait();
                    } catch (InterruptedException e) {
                        return;
                    }
                }
                mNewFrame = false;
                frame = mFrame;
                width = mWidth;
                height = mHeight;
                failed = mFailed;
                for (Map.Entry<RGBAVideoCaptureConsumer, Boolean> entry : mConsumers.entrySet()) {
                    if (!entry.getValue()) {
                        newConsumers.add(entry.getKey());
                        entry.setValue(true);
                    } else {
                        consumers.add(entry.getKey());
                    }
                }
            }
            for (RGBAVideoCaptureConsumer consumer : newConsumers) {
                if (failed) {
                    consumer.onCameraOpenFailed();
                } else {
                    consumer.onReadyToSetPreviewDisplay(width, height);
                    consumer.onPreviewStarted(0, width, height);
                    consumers.add(consumer);
                }
            }
            if (failed) {
                continue;
            }
            for (RGBAVideoCaptureConsumer consumer : consumers) {
                consumer.onPreviewRGBAFrame(frame);
                consumer.onProcessingDone();
            }
        }
    }
}
