// Stands in for okio's OutputStream sink (Okio.sink(OutputStream, Timeout)); hands on to okio.
package m4;

import java.io.IOException;
import java.io.OutputStream;

import okio.Buffer;
import okio.Okio;
import okio.Sink;
import okio.Timeout;

public class a_2 implements u_2 {
    public final Sink sink;
    public final x_2 timeout;

    public a_2(OutputStream out, x_2 timeout) {
        this.sink = Okio.sink(out);
        this.timeout = timeout;
    }

    @Override
    public void write(Buffer source, long byteCount) throws IOException {
        timeout.throwIfReached();
        sink.write(source, byteCount);
    }

    @Override
    public void flush() throws IOException {
        sink.flush();
    }

    @Override
    public Timeout timeout() {
        return timeout;
    }

    @Override
    public void close() throws IOException {
        sink.close();
    }
}
