/*
 * A consumer that keeps only the most recent value it received, null included.
 */
package app.util;

/**
 * Joins one provider to the updates of another. The reactions of the providers to those updates
 * are not rebuilt, so an update is only recorded.
 */
public final class ProviderListener implements Consumer {
    public final BaseTask provider;
    public final int kind;
    /**
     * Volatile so a value stored on one thread is seen by readers on another.
     */
    public volatile Object last;

    public ProviderListener(BaseTask provider, int kind) {
        this.provider = provider;
        this.kind = kind;
    }

    @Override
    public void accept(Object value) {
        last = value;
    }
}
