/*
 * Caches the platform line separator and falls back to a newline when the property is unset.
 */
package app.util;

public final class TextFormat {
    public static final String lineSeparator = System.getProperty("line.separator", "\n");
}
