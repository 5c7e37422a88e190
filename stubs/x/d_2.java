// Stands in for androidx.core's ContextCompat lock object (sLock) under the name the shrunk build left.
package x;

public final class d_2 {

    public static final Object a = new Object();
}
