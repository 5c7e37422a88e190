// Kotlin runtime's Function0 under the name the shrunk build left.
package app.callback;

import kotlin.jvm.functions.Function0;

public interface VoidCallback extends Function0 {
}
