// Stands in for Play services' ObjectWrapper under its renamed name; hands on to the real one.
package wrapping;

import android.os.IBinder;
import android.os.IInterface;

import com.google.android.gms.dynamic.IObjectWrapper;
import com.google.android.gms.dynamic.ObjectWrapper;

public final class WrappedObject implements IInterface {
    public final IObjectWrapper wrapper;

    public WrappedObject(Object object) {
        this.wrapper = ObjectWrapper.wrap(object);
    }

    @Override
    public IBinder asBinder() {
        return wrapper.asBinder();
    }
}
