/*
 * Maps Category ordinals to case numbers: CORE 1, PROVIDER 2, PUBLIC_API 3, DATA_PROCESSOR 4 and
 * CONFIG 5. REPORTS and MISC stay 0.
 */
package app.util;

public abstract class SwitchMaps
{
    public static final int[] $SwitchMap$internal$Category = new int[Category.values().length];

    static {
        try {
            $SwitchMap$internal$Category[0] = 1;
        }
        catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$internal$Category[2] = 2;
        }
        catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$internal$Category[3] = 3;
        }
        catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$internal$Category[1] = 4;
        }
        catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$internal$Category[5] = 5;
        }
        catch (NoSuchFieldError e) {}
    }
}
