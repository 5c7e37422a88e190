// Stands in for a renamed material shape value holder (an empty state: size and owner).
package drawing;

public class BufferPool {
    public final int size;
    public final Object owner;

    public BufferPool(int size, Object owner) {
        this.size = size;
        this.owner = owner;
    }
}
