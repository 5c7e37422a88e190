// Stands in for androidx.lifecycle.ViewModelStore under its renamed name; a is its map.
package androidx.lifecycle;

import java.util.HashMap;

public class k0_2 {
    public final HashMap a = new HashMap();
}
