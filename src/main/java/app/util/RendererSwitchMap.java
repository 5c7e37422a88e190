/*
 * Ordinals 1 and 2 map to cases 1 and 2, and ordinal 0 stays 0, matching no numbered case.
 */
package app.util;

import enums.EnumValues;

// Ordinal lookup table for a three-valued enum.
public abstract class RendererSwitchMap
{
    public static final int[] map = new int[EnumValues.values(3).length];

    static {
        try {
            map[1] = 1;
        }
        catch (NoSuchFieldError e) {}
        try {
            map[2] = 2;
        }
        catch (NoSuchFieldError e) {}
    }
}
