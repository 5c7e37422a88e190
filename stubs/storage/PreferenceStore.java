// Stands in for two renamed helpers: Play services' Preconditions.checkNotNull (handed on to the
// real one) and the analytics SDK's (Flurry) preference store ("FLURRY_SHARED_PREFERENCES",
// keys prefixed "com.flurry.sdk.").
package storage;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.android.gms.common.internal.Preconditions;

public final class PreferenceStore {

    public static <T> T checkNotNull(T reference) {
        return Preconditions.checkNotNull(reference);
    }

    public static void putLong(String key, long value) {
        SharedPreferences.Editor editor = editor();
        if (editor != null) {
            editor.putLong("com.flurry.sdk." + key, value).apply();
        }
    }

    public static void putInt(int value, String key) {
        SharedPreferences.Editor editor = editor();
        if (editor != null) {
            editor.putInt("com.flurry.sdk." + key, value).apply();
        }
    }

    public static void putString(String key, String value) {
        SharedPreferences.Editor editor = editor();
        if (editor != null) {
            editor.putString("com.flurry.sdk." + key, value).apply();
        }
    }

    private static SharedPreferences.Editor editor() {
        Context context = app.util.ViewTarget.context;
        if (context == null) {
            return null;
        }
        return context.getSharedPreferences("FLURRY_SHARED_PREFERENCES", Context.MODE_PRIVATE).edit();
    }
}
