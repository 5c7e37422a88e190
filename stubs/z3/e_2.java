// Kotlin runtime's StringsKt (isBlank) under the name the shrunk build left; hands on to kotlin.text.StringsKt.
package z3;

import kotlin.text.StringsKt;

public final class e_2 {

    public static boolean J(CharSequence text) {
        return StringsKt.isBlank(text);
    }
}
