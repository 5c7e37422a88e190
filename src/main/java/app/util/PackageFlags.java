/*
 * Returns a PackageInfoFlags with no bits set, for PackageManager calls that take a flags object.
 */
package app.util;

import android.content.pm.PackageManager;

public abstract class PackageFlags {

    public static PackageManager.PackageInfoFlags defaultFlags() {
        return PackageManager.PackageInfoFlags.of(0L);
    }

}
