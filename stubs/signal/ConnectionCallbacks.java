// Stands in for a renamed listener interface (android.os.CancellationSignal.OnCancelListener as
// used by androidx.core: ends the running animation).
package signal;

public interface ConnectionCallbacks {
    void endAnimation();
}
