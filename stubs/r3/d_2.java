// Kotlin runtime's Unit under the name the shrunk build left; hands on to kotlin.Unit.
package r3;

import kotlin.Unit;

public final class d_2 {

    public static final Unit a = Unit.INSTANCE;
}
