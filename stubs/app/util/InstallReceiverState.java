// Stands in for the analytics SDK's (Flurry) install-referrer state holder (kind 3: the
// ".flurryinstallreceiver." file's state).
package app.util;

public final class InstallReceiverState {
    public final int kind;

    public InstallReceiverState(int kind) {
        this.kind = kind;
    }
}
