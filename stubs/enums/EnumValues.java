// Stands in for R8's int-enum values() helper: values(n) gives the n ordinals 1..n.
package enums;

public final class EnumValues {

    public static int[] values(int count) {
        int[] values = new int[count];
        for (int i = 0; i < count; i++) {
            values[i] = i + 1;
        }
        return values;
    }
}
