/*
 * BaseTask subclass whose constructors add no state; the map built for non-1 arguments is not
 * kept.
 */
package app.util;

import java.util.HashMap;

public final class DefaultTask
extends BaseTask {

    public DefaultTask(int i) {
        super();
        if (i != 1) {
            new HashMap();
            return;
        }
    }

    public DefaultTask() {}

}
