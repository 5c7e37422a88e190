// Stands in for a renamed library's observer of a StateHolder.
package observers;

public interface StateObserver {
    void onStateReady();
}
