// Stands in for the R8-generated helpers over the analytics SDK's (Flurry) int enums: equal compares
// two codes, code gives the number of a code.
package enums;

public final class Ordinals {

    public static boolean equal(int a, int b) {
        return a == b;
    }

    public static int code(int value) {
        return value;
    }
}
