// Stands in for the analytics SDK's (Flurry) sender-side decoder: holds the sender index of the
// API key and runs its tasks in order off the main thread.
package app.util;

import java.net.URLDecoder;

public final class UrlDecoder extends BaseStateMachine {
    public final SenderIndex index;

    public UrlDecoder() {
        super(ExecutorRegistry.forCategory(Category.REPORTS), false);
        this.index = new SenderIndex(ClientInfo.getInstance().resolve());
    }

    public static String decode(String text) {
        try {
            return URLDecoder.decode(text, "UTF-8");
        } catch (Exception e) {
            return text;
        }
    }
}
