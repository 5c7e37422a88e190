/*
 * Array indexed by the ordinals of the values returned by EnumValues.values(10). Ordinals 1, 8 and
 * 9 map to cases 1, 2 and 3, and every other entry stays 0.
 */
package app.util;

import enums.EnumValues;

// Ordinal lookup table for a ten-valued enum.
public abstract class ActionSwitchMap
{
    public static final int[] map = new int[EnumValues.values(10).length];

    static {
        try {
            map[1] = 1;
        }
        catch (NoSuchFieldError e) {}
        try {
            map[8] = 2;
        }
        catch (NoSuchFieldError e) {}
        try {
            map[9] = 3;
        }
        catch (NoSuchFieldError e) {}
    }
}
