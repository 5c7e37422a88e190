// Kotlin runtime's Lambda (the base of compiled lambdas) under the name the shrunk build left; nothing uses its arity.
package app.lambda;

public abstract class CallbackBase {
}
