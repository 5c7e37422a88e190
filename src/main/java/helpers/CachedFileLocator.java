/*
 * Hands the link and context to BrowserLauncher.openInBrowser and adds nothing of its own.
 */
package helpers;

import android.content.Context;

import app.util.BrowserLauncher;

/**
 * The drawer's name for opening a link: the same job as BrowserLauncher.openInBrowser.
 */
public final class CachedFileLocator {

    public static void openUrl(Context context, String url) {
        BrowserLauncher.openInBrowser(context, url);
    }
}
