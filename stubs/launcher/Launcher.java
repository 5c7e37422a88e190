/*
 * Stand-in for the host: Android itself, which this machine lacks. It boots the app under
 * Robolectric as Android would (the manifest's application, then its launcher activity), prints
 * what the screen shows and takes a person's commands from standard input (see README).
 */
package launcher;

import org.junit.runner.JUnitCore;
import org.junit.runner.Result;

public final class Launcher {
    private Launcher() {
    }

    public static void main(String[] args) {
        System.setProperty("robolectric.usePreinstrumentedJars", "false");
        if (System.getProperty("api.url") == null) {
            System.setProperty("api.url", "http://localhost:8080/api/");
        }
        // Exit code 0 when the session passed, else 1 after each failure's trace.
        Result result = new JUnitCore().run(LauncherSession.class);
        result.getFailures().forEach(failure -> System.out.println(failure.getTrace()));
        System.exit(result.wasSuccessful() ? 0 : 1);
    }
}
