/*
 * Lookup table indexed by a state code's position: positions 2, 1 and 0 map to 1, 2 and 3, and
 * every other entry stays 0.
 */
package app.util;

public abstract class EnumMapping {
    public static final int[] ordinals = new int[StateCodes.values.clone().length];

    static {
        try {
            ordinals[2] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            ordinals[1] = 2;
        } catch (NoSuchFieldError e) {
        }
        try {
            ordinals[0] = 3;
        } catch (NoSuchFieldError e) {
        }
    }
}
