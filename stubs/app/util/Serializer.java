// Stands in for the analytics SDK's (Flurry) serializer interface: reads and writes one object.
package app.util;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public interface Serializer {
    Object read(InputStream in) throws IOException;

    void write(OutputStream out, Object value) throws IOException;
}
