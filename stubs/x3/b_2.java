// Kotlin runtime's Lambda (the base of compiled lambdas) under the name the shrunk build left; nothing uses its arity.
package x3;

public abstract class b_2 {
}
