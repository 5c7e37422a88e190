// Stands in for R8's merged synthetic helpers: the names of int-enums (B, D, z), f the int-enum's
// value, and u/w the casts R8 left before an unreachable `throw null`.
package androidx.fragment.app;

public final class f1_2 {

    public static String B(int value) {
        return String.valueOf(value);
    }

    public static String D(int value) {
        return String.valueOf(value);
    }

    public static String z(int value) {
        return String.valueOf(value);
    }

    public static int f(int value) {
        return value;
    }

    public static void u(Object value) {
    }

    public static void w(Object value) {
    }
}
