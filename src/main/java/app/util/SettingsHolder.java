/*
 * Task holding a Listener as its settings, with a static DEFAULT_MODE of 0.
 */
package app.util;

public final class SettingsHolder extends BaseTask {
   public static final int DEFAULT_MODE;
   public Listener settings;

   static {
      DEFAULT_MODE = 0;
   }
}
