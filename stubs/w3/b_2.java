// Kotlin runtime's Function1 under the name the shrunk build left, whose invoke was renamed b.
package w3;

import kotlin.jvm.functions.Function1;

public interface b_2 extends Function1 {

    Object b(Object value);

    @Override
    default Object invoke(Object value) {
        return b(value);
    }
}
