// Stand-in for the AR engine's camera thread (CraftAR engine, native): instead of a camera it reads
// one picture file, named by the system property "ar.camera.image" (else a plain grey picture),
// and hands its RGBA pixels to the frame hub ten times a second as the camera's frame.
package com.daltenix;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;

import java.io.File;
import java.nio.ByteBuffer;

public class CameraThread extends Thread {
    public interface OnCameraClosedListener {
        void onCameraClosed();
    }

    public static final String IMAGE_SETTING = "ar.camera.image";
    static final long FRAME_INTERVAL_MS = 100L;

    static final int DEFAULT_SIZE = 8;

    private static CameraThread sInstance;

    private volatile VideoCaptureConsumerHub mConsumer;
    private volatile OnCameraClosedListener mOnCameraClosedListener;

    private CameraThread() {
        super("CameraThread");
        setDaemon(true);
    }

    public static synchronized CameraThread Instance(Context context) {
        if (sInstance == null) {
            sInstance = new CameraThread();
        }
        return sInstance;
    }

    public void setVideoCaptureConsumer(VideoCaptureConsumerHub consumer) {
        mConsumer = consumer;
    }

    public void setOnCameraClosedListener(OnCameraClosedListener listener) {
        mOnCameraClosedListener = listener;
    }

    /** The picture the "camera" shows, or null when the named file cannot be read. */
    static Bitmap readFrame() {
        String path = System.getProperty(IMAGE_SETTING);
        if (path == null || path.isEmpty()) {
            Bitmap grey = Bitmap.createBitmap(DEFAULT_SIZE, DEFAULT_SIZE, Bitmap.Config.ARGB_8888);
            grey.eraseColor(Color.GRAY);
            return grey;
        }
        Bitmap picture = new File(path).isFile() ? BitmapFactory.decodeFile(path) : null;
        if (picture == null) {
            CLog.e("Camera picture " + path + " cannot be read");
        }
        return picture;
    }

    @Override
    public void run() {
        while (!isInterrupted()) {
            VideoCaptureConsumerHub consumer = mConsumer;
            if (consumer != null) {
                Bitmap picture = readFrame();
                if (picture == null) {
                    consumer.cameraOpenFailed();
                } else {
                    Bitmap rgba = picture.copy(Bitmap.Config.ARGB_8888, false);
                    ByteBuffer pixels = ByteBuffer.allocate(rgba.getByteCount());
                    rgba.copyPixelsToBuffer(pixels);
                    consumer.cameraFrame(pixels.array(), rgba.getWidth(), rgba.getHeight());
                }
            }
            try {
                Thread.sleep(FRAME_INTERVAL_MS);
            } catch (InterruptedException e) {
                break;
            }
        }
        OnCameraClosedListener listener = mOnCameraClosedListener;
        if (listener != null) {
            listener.onCameraClosed();
        }
    }
}
