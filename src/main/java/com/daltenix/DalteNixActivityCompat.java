/*
 * Base activity that runs the openFrameworks app and camera pipeline alongside the activity
 * lifecycle. First creation builds the OFAndroid instance and connects the shared CameraThread to
 * VideoCaptureConsumerHub, whose RGBA frames reach subclass hooks through an inner consumer.
 * Pause, resume and finish go to ofApp and AppEventForwarder, and an orientation listener alerts
 * the renderer on quarter-turn display rotations.
 */
package com.daltenix;

import android.content.Context;
import android.hardware.SensorManager;
import android.os.Bundle;
import android.view.OrientationEventListener;
import android.view.WindowManager;

import cc.openframeworks.OFActivity;
import cc.openframeworks.OFAndroid;

import androidx.appcompat.app.AppCompatActivity;

public abstract class DalteNixActivityCompat extends AppCompatActivity implements OFActivity, DalteNixActivityInterface {

    static final int REQUEST_CODE_VIDEO_FULLSCREEN = 1;
    /**
     * Static, so it is shared by every instance and outlives a recreated activity; the new
     * instance's listener compares against the rotation the previous one recorded. -1 means no
     * rotation seen yet.
     */
    private static int lastOrientation = -1;

    private OrientationListener mOrientationListener;
    private VideoCaptureConsumerHub.RGBAVideoCaptureConsumer mRGBAVideoCaptureConsumer;
    OFAndroid ofApp = null;

    /**
     * Shared by finish() and onBackPressed(); the null check means ofApp is stopped and released
     * at most once even if both paths run, while frames are requested off and finish is forwarded
     * on every call.
     */
    private void finishInternal() {
        if (ofApp != null) {
            ofApp.stop();
            ofApp = null;
            CLog.v("ofApp released!");
        }
        // Stop video frames
        VideoCaptureConsumerHub.Instance().requestRGBAFrames(mRGBAVideoCaptureConsumer, false);

        CLog.v("Forwarding finish() from " + this);
        AppEventForwarder.forwardFinish();
    }

    @Override
    public OFAndroid activityOfApp() {
        return ofApp;
    }

    @Override
    public void finish() {
        finishInternal();
        super.finish();
    }

    @Override
    public void onBackPressed() {
        finishInternal();
        super.onBackPressed();
    }

    public abstract void onCameraOpenFailed();

    public void onCameraReleased() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Full setup only when no app exists yet; otherwise just onPostCreate() runs. The
        // orientation listener below is handled on both paths.
        if (ofApp == null) {
            ofApp = new OFAndroid(this);
            Build.setup();

            final Context applicationContext = getApplicationContext();

            DalteNixTracking.Instance();
            DalteNixRenderer.Instance();

            UtilsImage.Instance().setContext(applicationContext);

            // Registered for RGBA frames here and unregistered in finishInternal.
            mRGBAVideoCaptureConsumer = new MyRGBAVideoCaptureConsumer(this);
            VideoCaptureConsumerHub videoCaptureConsumerHub = VideoCaptureConsumerHub.Instance();
            videoCaptureConsumerHub.requestRGBAFrames(mRGBAVideoCaptureConsumer, true);

            // Pass output from CameraThread to VideoCaptureConsumerHub
            CameraThread cameraThread = CameraThread.Instance(applicationContext);
            // CameraThread and the hub are shared instances that may already be running from an
            // earlier activity; starting a live Thread again would throw
            // IllegalThreadStateException.
            if (!cameraThread.isAlive()) cameraThread.start();
            if (!videoCaptureConsumerHub.isAlive()) videoCaptureConsumerHub.start();
            cameraThread.setVideoCaptureConsumer(videoCaptureConsumerHub);
            // Routes camera-closed events to this activity's onCameraReleased hook.
            cameraThread.setOnCameraClosedListener(new CameraThread.OnCameraClosedListener() {
                @Override
                public void onCameraClosed() {
                    DalteNixActivityCompat.this.onCameraReleased();
                }
            });
        } else {
            onPostCreate();
        }

        // Created once per activity, then enabled on every onCreate and disabled at onDestroy.
        if (mOrientationListener == null)
            mOrientationListener = new OrientationListener(this.getApplicationContext());

        mOrientationListener.enable();
    }

    @Override
    public void onDestroy() {
        // The sensor would otherwise keep the finished activity and go on reporting to it.
        mOrientationListener.disable();
        super.onDestroy();
    }

    @Override
    public void onGLSurfaceCreated() {
        // Hook for subclasses, called once the GL surface has been created
    }

    @Override
    public void onLoadPercent(float percent) {
        // Hook for subclasses, called while loading progresses
    }

    @Override
    public void onPause() {
        super.onPause();
        // ofApp is null after finishInternal, so the app pause is skipped then, but the pause is
        // still forwarded.
        if (ofApp != null) ofApp.pause();
        CLog.v("Forwarding pause() from " + this);
        AppEventForwarder.forwardPause();
    }

    @Override
    public abstract void onPostCreate();

    public void onPreviewFrame(byte[] previewFrameBuffer) {
    }

    public abstract void onPreviewStarted(int width, int height);

    @Override
    public void onResume() {
        super.onResume();
        // Without an app, only an error is logged; the resume is still forwarded.
        if (ofApp != null) ofApp.resume();
        else CLog.e("ofApp is null");
        CLog.v("Forwarding resume() from " + this);
        AppEventForwarder.forwardResume();
    }

    @Override
    public void onUnpackingResourcesDone() {
        // Hook for subclasses, called once resources have been unpacked

    }

    /**
     * Adapts hub callbacks to the activity: camera failure and preview start are posted to the UI
     * thread with runOnUiThread, while frames go straight to onPreviewFrame on whichever thread
     * the hub calls from.
     */
    public class MyRGBAVideoCaptureConsumer implements VideoCaptureConsumerHub.RGBAVideoCaptureConsumer {

        DalteNixActivityCompat mActivity;

        public MyRGBAVideoCaptureConsumer(DalteNixActivityCompat activity) {
            mActivity = activity;
        }

        @Override
        public void onCameraOpenFailed() {
            mActivity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    mActivity.onCameraOpenFailed();
                }
            });
        }

        @Override
        public void onPreviewRGBAFrame(final byte[] previewFrameBuffer) {
            mActivity.onPreviewFrame(previewFrameBuffer);
        }

        @Override
        public void onPreviewStarted(int cameraId, final int width, final int height) {
            mActivity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    mActivity.onPreviewStarted(width, height);
                }
            });
        }

        @Override
        public void onProcessingDone() {

        }

        @Override
        public void onReadyToSetPreviewDisplay(int width, int height) {

        }
    }

    public class OrientationListener extends OrientationEventListener {

        /**
         * Per-listener filter on raw sensor degrees; it only gates the display-rotation check, not
         * the orientationChanged call.
         */
        int lastRotationDegrees = -1;

        public OrientationListener(Context context) {
            super(context, SensorManager.SENSOR_DELAY_NORMAL);
        }

        @Override
        public void onOrientationChanged(int rotationDegrees) {
            if (lastRotationDegrees != rotationDegrees) {
                int actualOrientation = ((WindowManager) DalteNixActivityCompat.this.getApplicationContext().getSystemService(
                        Context.WINDOW_SERVICE)).getDefaultDisplay().getRotation();
                if (actualOrientation != lastOrientation) {
                    // getRotation() gives 0 to 3 for quarter turns, so differing parity means a
                    // quarter-turn change: stored 0 and actual 1 triggers
                    // onActivityDestroyedForOrientationChange, while 0 to 2 does not. Nothing is
                    // triggered on the first reading, when lastOrientation is still -1.
                    if (lastOrientation != -1 && (lastOrientation % 2 == 0 && actualOrientation % 2 != 0 || lastOrientation % 2 != 0 && actualOrientation % 2 == 0)) {

                        CLog.d("Rotated 90 degrees");
                        CLog.d("DalteNixActivity: Invoking onActivityDestroyedForOrientationChange() (lastOrientation = " + lastOrientation + ", actual orientation= " + actualOrientation);
                        DalteNixRenderer.Instance().onActivityDestroyedForOrientationChange();
                    }
                    // Recorded even without a quarter-turn change, so a later comparison uses the
                    // newest rotation.
                    lastOrientation = actualOrientation;
                }
            }
            // Called on every sensor event, including ones with unchanged degrees.
            DalteNixRenderer.Instance().orientationChanged();
            this.lastRotationDegrees = rotationDegrees;
        }

    }

}
