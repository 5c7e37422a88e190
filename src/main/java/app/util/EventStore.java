/*
 * Keeps whatever the provider last delivered. The field is volatile so other threads read the
 * latest value.
 */
package app.util;

/**
 * Listener of the provider it is registered on; it keeps the last value it was given.
 */
public final class EventStore implements Consumer {
    public volatile Object last;

    @Override
    public void accept(Object value) {
        last = value;
    }
}
