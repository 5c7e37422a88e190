// Stands in for a renamed library's one-shot state value handed to waiting observers.
package state;

public class StateValue {
}
