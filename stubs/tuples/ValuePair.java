// Kotlin runtime's Pair under the name the shrunk build left (read through its fields first/second).
package tuples;

public final class ValuePair {

    public final Object first;
    public final Object second;

    public ValuePair(Object first, Object second) {
        this.first = first;
        this.second = second;
    }
}
