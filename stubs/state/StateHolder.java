// Stands in for a renamed library's one-shot state holder: its value, the observers waiting for
// it and the pending request.
package state;

import java.util.ArrayList;
import java.util.List;

public class StateHolder {
    public StateValue value;
    public final List observers = new ArrayList();
    public Object pending;
}
