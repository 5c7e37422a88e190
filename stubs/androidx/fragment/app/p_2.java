// Stands in for a renamed runtime exception that the shrinking build merged: Play services'
// SafeParcelReader.ParseException (message, parcel), maps' RuntimeRemoteException and
// androidx.startup's StartupException (cause).
package androidx.fragment.app;

import android.os.Parcel;

public class p_2 extends RuntimeException {

    public p_2(Throwable cause) {
        super(cause);
    }

    public p_2(String message, Parcel parcel) {
        super(message + " Parcel: pos=" + parcel.dataPosition() + " size=" + parcel.dataSize());
    }
}
