// Stand-in for the AR engine's image loader (CraftAR engine, feeds content pictures to the
// renderer): keeps the context only, as nothing is drawn.
package com.daltenix;

import android.content.Context;

public class UtilsImage {
    private static UtilsImage sInstance;
    private Context mContext;

    public static synchronized UtilsImage Instance() {
        if (sInstance == null) {
            sInstance = new UtilsImage();
        }
        return sInstance;
    }

    public void setContext(Context context) {
        mContext = context;
    }

    public Context getContext() {
        return mContext;
    }
}
