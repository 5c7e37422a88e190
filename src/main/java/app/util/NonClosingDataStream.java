/*
 * Data output stream whose close does nothing, so the wrapped stream stays open and unflushed.
 */
package app.util;

import java.io.DataOutputStream;
import java.io.OutputStream;

public final class NonClosingDataStream extends DataOutputStream {
    @Override
    public final void close() {
    }

    public NonClosingDataStream(OutputStream outputStream) {
        super(outputStream);
    }
}
