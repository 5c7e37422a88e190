// Stands in for Timber's planted-tree array (Timber.forestAsArray) that the app's log calls walk.
// No tree is planted here, so log calls do nothing.
package logging;

import app.util.AppHelper;

public final class LogRegistry {
    public static volatile AppHelper[] handlers = new AppHelper[0];
}
