// Stands in for a renamed library dialog controller: the dialog it currently shows.
package dialog;

import java.util.concurrent.atomic.AtomicReference;

public class DialogController {
    public final AtomicReference current = new AtomicReference();

    /** Re-reads the current dialog after a change; this stand-in keeps no other state. */
    public void refresh() {
    }
}
