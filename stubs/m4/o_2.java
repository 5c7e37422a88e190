// Stands in for okio.Okio's static logger under its renamed name.
package m4;

import java.util.logging.Logger;

public final class o_2 {
    public static final Logger a = Logger.getLogger("okio.Okio");
}
