// Stands in for Play services' BaseGmsClient as GoogleApiAvailabilityCache reads it (renamed):
// h() is getMinApkVersion().
package com.google.android.gms.common.internal;

public interface a_2 {
    int h();
}
