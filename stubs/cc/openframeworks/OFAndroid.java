// Stand-in for openFrameworks' ofAndroidLib app wrapper (cc.openframeworks.OFAndroid): no native
// app and no GL surface; once the activity's onCreate is over it reports resources and surface
// ready and, as the AR engine does then, calls the SDK activity's onPostCreate(), on the UI thread.
package cc.openframeworks;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.daltenix.DalteNixActivityInterface;

public class OFAndroid {
    private final Activity mActivity;
    private volatile boolean mStopped, mPaused;

    public OFAndroid(final Activity activity) {
        mActivity = activity;
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (mStopped || activity.isFinishing() || activity.isDestroyed()) {
                    return;
                }
                if (activity instanceof OFActivity) {
                    ((OFActivity) activity).onUnpackingResourcesDone();
                    ((OFActivity) activity).onGLSurfaceCreated();
                }
                if (activity instanceof DalteNixActivityInterface) {
                    ((DalteNixActivityInterface) activity).onPostCreate();
                }
            }
        });
    }

    public Activity getActivity() {
        return mActivity;
    }

    public boolean isPaused() {
        return mPaused;
    }

    public void pause() {
        mPaused = true;
    }

    public void resume() {
        mPaused = false;
    }

    public void stop() {
        mStopped = true;
    }
}
