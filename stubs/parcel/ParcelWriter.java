// Stands in for Play services' internal parcel helper that writes an interface as its binder.
package parcel;

import android.os.IInterface;
import android.os.Parcel;

public final class ParcelWriter {

    public static void writeInterface(Parcel parcel, IInterface iface) {
        parcel.writeStrongBinder(iface == null ? null : iface.asBinder());
    }
}
