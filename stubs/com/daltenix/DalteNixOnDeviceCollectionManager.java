// Stand-in for the SDK's on-device collection store (CraftAR on-device recognition, not used by
// this app): only its root folder, which relative "media..." video paths are prefixed with.
package com.daltenix;

public class DalteNixOnDeviceCollectionManager {
    private static DalteNixOnDeviceCollectionManager sInstance;

    public String collectionsRoot = "";

    public static synchronized DalteNixOnDeviceCollectionManager Instance() {
        if (sInstance == null) {
            sInstance = new DalteNixOnDeviceCollectionManager();
        }
        return sInstance;
    }
}
