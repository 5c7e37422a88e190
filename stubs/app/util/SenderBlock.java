// Stands in for the analytics SDK's (Flurry) stored report block; send keeps nothing and sends
// nothing.
package app.util;

public final class SenderBlock {
    public final byte[] data;

    public SenderBlock(byte[] data) {
        this.data = data;
    }

    public static SenderBlock get(String guid) {
        return new SenderBlock(null);
    }

    public void send(SenderBlock block) {
    }
}
