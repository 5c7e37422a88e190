// Stands in for androidx.core.view.WindowInsetsCompat.Impl of a newer androidx.core, over the
// platform android.view.WindowInsets.
package compat;

import android.graphics.Insets;

import graphics.InsetsValues;

public class InsetsImpl {
    public final WindowInsetsCompat owner;

    public InsetsImpl(WindowInsetsCompat owner) {
        this.owner = owner;
    }

    public InsetsValues getSystemWindowInsets() {
        return InsetsValues.of(owner.getSystemWindowInsetLeft(), owner.getSystemWindowInsetTop(),
                owner.getSystemWindowInsetRight(), owner.getSystemWindowInsetBottom());
    }

    public WindowInsetsCompat consumeSystemWindowInsets() {
        return new WindowInsetsCompat(owner.insets.consumeSystemWindowInsets());
    }

    public InsetsValues getInsets(int typeMask) {
        // The platform's getInsets(int) exists only from API 30; the mask goes to it unchanged.
        Insets insets = owner.insets.getInsets(typeMask);
        return InsetsValues.of(insets.left, insets.top, insets.right, insets.bottom);
    }
}
