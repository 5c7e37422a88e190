/*
 * Immutable holder of an iv, a key, an encrypted flag and a version number. The arrays are stored
 * as passed in, not copied.
 */
package app.util;

public final class KeyPair
{
    public final byte[] iv;
    public final byte[] key;
    public final boolean encrypted;
    public final int version;
    
    public KeyPair(final byte[] iv, final byte[] key, final boolean encrypted, final int version) {
        this.key = key;
        this.iv = iv;
        this.encrypted = encrypted;
        this.version = version;
    }
}
