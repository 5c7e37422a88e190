// Stand-in for openFrameworks' ofAndroidLib activity callbacks (cc.openframeworks.OFActivity; the
// upstream class is now an abstract Activity, here the callback interface the SDK implements).
package cc.openframeworks;

public interface OFActivity {
    void onGLSurfaceCreated();

    void onLoadPercent(float percent);

    void onUnpackingResourcesDone();
}
