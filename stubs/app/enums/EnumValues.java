// Stands in for R8's int-enum values() helper under a second name; hands on to enums.EnumValues.
package app.enums;

public final class EnumValues {

    public static int[] values(int count) {
        return enums.EnumValues.values(count);
    }
}
