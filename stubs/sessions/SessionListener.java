// Stands in for the analytics SDK's (Flurry) session listener registered in an observer set.
package sessions;

public interface SessionListener {
}
