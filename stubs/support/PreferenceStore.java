// Stands in for Play services' com.google.android.gms.common.internal.Preconditions (renamed).
package support;

import com.google.android.gms.common.internal.Preconditions;

public final class PreferenceStore {

    public static <T> T requireNonNull(T reference) {
        return Preconditions.checkNotNull(reference);
    }
}
