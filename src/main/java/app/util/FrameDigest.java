/*
 * Adapts CRC32 to the MessageDigest interface, so frame bytes can be checksummed through the
 * standard update and digest calls.
 */
package app.util;

import java.security.MessageDigest;
import java.util.zip.CRC32;

/**
 * CRC-32 of the bytes fed to it, as a 4-byte digest.
 */
public final class FrameDigest extends MessageDigest {
    public final CRC32 crc = new CRC32();

    public FrameDigest() {
        super("CRC32");
    }

    @Override
    protected void engineUpdate(byte input) {
        crc.update(input);
    }

    @Override
    protected void engineUpdate(byte[] input, int offset, int len) {
        crc.update(input, offset, len);
    }

    @Override
    public byte[] engineDigest() {
        // getValue holds the unsigned 32-bit CRC in a long. Resetting afterwards follows the
        // MessageDigest rule that digest starts over.
        long value = crc.getValue();
        crc.reset();
        // The digest is big-endian. For example, the CRC of "123456789", 0xCBF43926, yields the
        // bytes CB F4 39 26.
        return new byte[] {(byte) (value >> 24), (byte) (value >> 16), (byte) (value >> 8), (byte) value};
    }

    @Override
    protected void engineReset() {
        crc.reset();
    }
}
