// Stand-in for the AR engine's OpenGL renderer (CraftAR engine, native): nothing is drawn.
package com.daltenix;

public class DalteNixRenderer {
    private static DalteNixRenderer sInstance;

    public static synchronized DalteNixRenderer Instance() {
        if (sInstance == null) {
            sInstance = new DalteNixRenderer();
        }
        return sInstance;
    }

    public void onActivityDestroyedForOrientationChange() {
    }

    public void orientationChanged() {
    }
}
