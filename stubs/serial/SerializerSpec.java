// Stands in for the analytics SDK's (Flurry) versioned serializer: the data starts with the
// version int, and the codec gives the serializer for that version.
package serial;

import app.util.IndexedEntryLookup;
import app.util.NonClosingDataInputStream;
import app.util.NonClosingDataStream;
import app.util.Serializer;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public final class SerializerSpec implements Serializer {
    public final String name;
    public final int version;
    public final IndexedEntryLookup codec;
    public final int kind;

    public SerializerSpec(String name, int version, IndexedEntryLookup codec, int kind) {
        this.name = name;
        this.version = version;
        this.codec = codec;
        this.kind = kind;
    }

    @Override
    public Object read(InputStream in) throws IOException {
        if (in == null) {
            return null;
        }
        DataInputStream data = new NonClosingDataInputStream(in);
        int stored = data.readInt();
        if (stored > version) {
            throw new IOException("Unexpected data format in " + name + ": version " + stored);
        }
        return codec.openSource(stored).read(data);
    }

    @Override
    public void write(OutputStream out, Object value) throws IOException {
        if (out == null) {
            return;
        }
        DataOutputStream data = new NonClosingDataStream(out);
        data.writeInt(version);
        codec.openSource(version).write(data, value);
        data.flush();
    }
}
