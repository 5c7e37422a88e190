// Kotlin runtime's StringsKt (isBlank, capitalize) under the name the shrunk build left; hands on to kotlin.text.StringsKt.
package strings;

import kotlin.text.StringsKt;

public final class StringUtils {

    public static boolean isBlank(CharSequence text) {
        return StringsKt.isBlank(text);
    }

    public static String capitalize(String text) {
        return StringsKt.capitalize(text);
    }
}
