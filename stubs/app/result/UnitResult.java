// Kotlin runtime's Unit under the name the shrunk build left: the value a callback returns when it returns nothing.
package app.result;

public final class UnitResult {

    public static final UnitResult INSTANCE = new UnitResult();

    private UnitResult() {
    }

    @Override
    public String toString() {
        return "kotlin.Unit";
    }
}
