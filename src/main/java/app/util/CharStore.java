/*
 * Holds the lowercase hex digits and a byte buffer sized for them.
 */
package app.util;

import java.nio.ByteBuffer;

/**
 * The hex digits, kept in a direct buffer of bufferSize bytes.
 */
public final class CharStore {
    public static final char[] chars = "0123456789abcdef".toCharArray();
    /**
     * This is 16 digits times 2, which gives 32.
     */
    public static final int bufferSize = chars.length * 2;
    public ByteBuffer buffer;
}
