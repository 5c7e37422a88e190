// Stands in for Play services maps' binder proxy to ICreator (com.google.android.gms.internal.maps
// base proxy): builds the data parcel with the interface token and transacts it.
package maps;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public class CreatorProxy implements IInterface {
    public final IBinder remote;
    public final String descriptor;

    /**
     * kind is ignored; Play services' proxy is made from the binder and descriptor alone.
     */
    public CreatorProxy(IBinder remote, String descriptor, int kind) {
        this.remote = remote;
        this.descriptor = descriptor;
    }

    @Override
    public IBinder asBinder() {
        return remote;
    }

    public Parcel obtainData() {
        Parcel data = Parcel.obtain();
        data.writeInterfaceToken(descriptor);
        return data;
    }

    public void transact(Parcel data, int code) throws RemoteException {
        Parcel reply = Parcel.obtain();
        try {
            remote.transact(code, data, reply, 0);
            reply.readException();
        } finally {
            data.recycle();
            reply.recycle();
        }
    }
}
