/*
 * Caches the platform line separator, read once at class load.
 */
package app.util;

public abstract class LineSeparators {
   public static final String LINE_SEPARATOR = System.getProperty("line.separator");
}
