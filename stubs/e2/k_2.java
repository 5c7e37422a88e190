// Kotlin runtime's Intrinsics under the name the shrunk build left; hands on to kotlin.jvm.internal.Intrinsics.
package e2;

import kotlin.jvm.internal.Intrinsics;

public final class k_2 {

    public static boolean a(Object first, Object second) {
        return Intrinsics.areEqual(first, second);
    }

    public static void c(Object value, String expression) {
        Intrinsics.checkNotNullExpressionValue(value, expression);
    }

    public static void d(Object value, String paramName) {
        Intrinsics.checkNotNullParameter(value, paramName);
    }

    public static void n(String propertyName) {
        Intrinsics.throwUninitializedPropertyAccessException(propertyName);
    }
}
