/*
 * Consumer that feeds updates into a ServiceCheckTask and rebuilds its frame after each one.
 */
package app.util;

/**
 * Kind 0 takes the app-state provider's report; both kinds then let the session-info provider
 * report.
 */
public final class ServiceListener implements Consumer {
    public final ServiceCheckTask owner;
    public final int kind;

    public ServiceListener(ServiceCheckTask owner, int kind) {
        this.owner = owner;
        this.kind = kind;
    }

    @Override
    public void accept(Object value) {
        if (kind == 0) {
            // A kind 0 value must be a Listener, or the cast throws. It is stored first so that
            // the rebuilt frame sees it.
            owner.listener = (Listener) value;
        }
        ServiceCheckTask.buildAndDispatch(owner);
    }
}
