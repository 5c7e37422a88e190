package app.buffer;

import java.nio.ByteBuffer;

import pool.BufferPool;

public abstract class ByteBufferCursor {
    public ByteBuffer buffer;
    public int offset;
    public int limit;
    public int position;

    public ByteBufferCursor() {
        // The first cursor built creates the shared pool; later cursors reuse whatever instance
        // already exists.
        if(BufferPool.instance == null)
            BufferPool.instance = new BufferPool(8);
    }

    // Reads a short relative to the offset, or 0 when past the limit.
    public final int readShort(int position) {
        if(position < limit)
            return buffer.getShort(offset + position);
        else
            return 0;
    }
}
