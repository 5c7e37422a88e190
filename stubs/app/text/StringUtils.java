// Kotlin runtime's StringsKt (isBlank) under the name the shrunk build left; hands on to kotlin.text.StringsKt.
package app.text;

import kotlin.text.StringsKt;

public final class StringUtils {

    public static boolean isBlank(CharSequence text) {
        return StringsKt.isBlank(text);
    }
}
