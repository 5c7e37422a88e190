// Stand-in for the native half of DalteNixContentVideo (CraftAR engine's C++ video content, reached
// through DalteNixContentVideo's former native methods): hands out a handle and counts nothing else.
package com.daltenix;

public class NativeVideoContent {
    private static long sNextHandle = 1;

    static synchronized long create(DalteNixContentVideo content) {
        return sNextHandle++;
    }

    static void drawWithItemPose(DalteNixContentVideo content, float[] itemPose, float[] cameraPose, int isBlack) {
    }

    static void update(DalteNixContentVideo content) {
    }

    static void setTouchEvent(DalteNixContentVideo content, int status) {
    }

    static void destroy(DalteNixContentVideo content) {
    }

    static void onVideoLoaded(DalteNixContentVideo content, int contentID, int width, int height) {
    }

    static void updateAttributes(DalteNixContentVideo content) {
    }

    static void stopVideo(DalteNixContentVideo content) {
    }
}
