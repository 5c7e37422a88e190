// Stand-in for the AR engine's camera thread (CraftAR engine, native): instead of a camera it reads
// one picture file, named by the system property "ar.camera.image" (else a built-in 8x8 grey JPEG),
// and hands it to the frame hub ten times a second as the camera's frame.
package com.daltenix;

import android.content.Context;
import android.graphics.BitmapFactory;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;

public class CameraThread extends Thread {
    public interface OnCameraClosedListener {
        void onCameraClosed();
    }

    public static final String IMAGE_SETTING = "ar.camera.image";
    static final long FRAME_INTERVAL_MS = 100L;

    private static final byte[] DEFAULT_FRAME = {
            -1, -40, -1, -32, 0, 16, 74, 70, 73, 70, 0, 1, 2, 0, 0, 1, 0, 1, 0, 0,
            -1, -37, 0, 67, 0, 8, 6, 6, 7, 6, 5, 8, 7, 7, 7, 9, 9, 8, 10, 12,
            20, 13, 12, 11, 11, 12, 25, 18, 19, 15, 20, 29, 26, 31, 30, 29, 26, 28, 28, 32,
            36, 46, 39, 32, 34, 44, 35, 28, 28, 40, 55, 41, 44, 48, 49, 52, 52, 52, 31, 39,
            57, 61, 56, 50, 60, 46, 51, 52, 50, -1, -64, 0, 11, 8, 0, 8, 0, 8, 1, 1,
            17, 0, -1, -60, 0, 31, 0, 0, 1, 5, 1, 1, 1, 1, 1, 1, 0, 0, 0, 0,
            0, 0, 0, 0, 1, 2, 3, 4, 5, 6, 7, 8, 9, 10, 11, -1, -60, 0, -75, 16,
            0, 2, 1, 3, 3, 2, 4, 3, 5, 5, 4, 4, 0, 0, 1, 125, 1, 2, 3, 0,
            4, 17, 5, 18, 33, 49, 65, 6, 19, 81, 97, 7, 34, 113, 20, 50, -127, -111, -95, 8,
            35, 66, -79, -63, 21, 82, -47, -16, 36, 51, 98, 114, -126, 9, 10, 22, 23, 24, 25, 26,
            37, 38, 39, 40, 41, 42, 52, 53, 54, 55, 56, 57, 58, 67, 68, 69, 70, 71, 72, 73,
            74, 83, 84, 85, 86, 87, 88, 89, 90, 99, 100, 101, 102, 103, 104, 105, 106, 115, 116, 117,
            118, 119, 120, 121, 122, -125, -124, -123, -122, -121, -120, -119, -118, -110, -109, -108, -107, -106, -105, -104,
            -103, -102, -94, -93, -92, -91, -90, -89, -88, -87, -86, -78, -77, -76, -75, -74, -73, -72, -71, -70,
            -62, -61, -60, -59, -58, -57, -56, -55, -54, -46, -45, -44, -43, -42, -41, -40, -39, -38, -31, -30,
            -29, -28, -27, -26, -25, -24, -23, -22, -15, -14, -13, -12, -11, -10, -9, -8, -7, -6, -1, -38,
            0, 8, 1, 1, 0, 0, 63, 0, -13, 106, -1, -39
    };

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
    static byte[] readFrame() {
        String path = System.getProperty(IMAGE_SETTING);
        if (path == null || path.isEmpty()) {
            return DEFAULT_FRAME.clone();
        }
        try {
            return Files.readAllBytes(new File(path).toPath());
        } catch (IOException e) {
            CLog.e("Camera picture " + path + " cannot be read: " + e);
            return null;
        }
    }

    @Override
    public void run() {
        while (!isInterrupted()) {
            VideoCaptureConsumerHub consumer = mConsumer;
            if (consumer != null) {
                byte[] frame = readFrame();
                if (frame == null) {
                    consumer.cameraOpenFailed();
                } else {
                    BitmapFactory.Options bounds = new BitmapFactory.Options();
                    bounds.inJustDecodeBounds = true;
                    BitmapFactory.decodeByteArray(frame, 0, frame.length, bounds);
                    consumer.cameraFrame(frame, bounds.outWidth > 0 ? bounds.outWidth : 640, bounds.outHeight > 0 ? bounds.outHeight : 480);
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
