/*
 * Opens a fixed legal-terms web page in the browser, using the clicked view's context.
 */
package app.entry;

import android.content.Context;
import android.view.View;

import app.util.BrowserLauncher;

import kotlin.jvm.internal.Intrinsics;

public final class LegalTermsClickListener implements View.OnClickListener {

    @Override public final void onClick(View v) {
        int i = LoginFragment.NONE;
        Context context = v.getContext();
        Intrinsics.checkNotNullExpressionValue(context, "v.context");
        // The URL is a constant, so every click opens the same page whichever view was clicked.
        String url = "https://www.app.example/legal-terms";
        BrowserLauncher.openInBrowser(context, url);
    }
}
