/*
 * DataInputStream whose close does nothing, so closing the wrapper, for example in
 * try-with-resources, leaves the wrapped stream open.
 */
package app.util;

import java.io.DataInputStream;
import java.io.InputStream;

public final class NonClosingDataInputStream extends DataInputStream
{
    @Override
    public final void close() {
    }
    
    public NonClosingDataInputStream(final InputStream inputStream) {
        super(inputStream);
    }
}
