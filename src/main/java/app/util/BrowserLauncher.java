/*
 * Opens a URL in whichever app handles ACTION_VIEW, usually the browser.
 */
package app.util;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

public final class BrowserLauncher {

    private BrowserLauncher() {
    }

    public static void openInBrowser(Context context, String url) {
        // startActivity throws ActivityNotFoundException when no installed app can open the URI.
        context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
    }
}
