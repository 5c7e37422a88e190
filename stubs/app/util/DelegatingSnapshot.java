// Stands in for the analytics SDK's (Flurry) serializer wrapper: hands reads and writes on to the
// wrapped serializer.
package app.util;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public final class DelegatingSnapshot implements Snapshot {
    public final Serializer delegate;

    public DelegatingSnapshot(Serializer delegate) {
        this.delegate = delegate;
    }

    @Override
    public Object read(InputStream in) throws IOException {
        return delegate.read(in);
    }

    @Override
    public void write(OutputStream out, Object value) throws IOException {
        delegate.write(out, value);
    }
}
