// Stands in for FlatBuffers' shared UTF-8 helper (Utf8.getDefault()) that a Table creates once.
package pool;

public class BufferPool {
    /**
     * Stays null until set, unlike Utf8.getDefault, which makes one on first call.
     */
    public static BufferPool instance;

    public final int size;

    public BufferPool(int size) {
        this.size = size;
    }
}
