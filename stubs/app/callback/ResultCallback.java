// Kotlin runtime's Function1 under the name the shrunk build left.
package app.callback;

import kotlin.jvm.functions.Function1;

public interface ResultCallback extends Function1 {
}
