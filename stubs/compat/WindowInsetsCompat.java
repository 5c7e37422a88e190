// Stands in for androidx.core.view.WindowInsetsCompat of a newer androidx.core (1.5+: the mImpl
// and typed getInsets), over the platform android.view.WindowInsets.
package compat;

import android.view.WindowInsets;

public class WindowInsetsCompat {
    public final WindowInsets insets;
    public final InsetsImpl mImpl;

    public WindowInsetsCompat(WindowInsets insets) {
        this.insets = insets;
        this.mImpl = new InsetsImpl(this);
    }

    public int getSystemWindowInsetLeft() {
        return insets.getSystemWindowInsetLeft();
    }

    public int getSystemWindowInsetTop() {
        return insets.getSystemWindowInsetTop();
    }

    public int getSystemWindowInsetRight() {
        return insets.getSystemWindowInsetRight();
    }

    public int getSystemWindowInsetBottom() {
        return insets.getSystemWindowInsetBottom();
    }

    public WindowInsets toWindowInsets() {
        return insets;
    }
}
