// Stands in for androidx.core.view.OnApplyWindowInsetsListener (over compat.WindowInsetsCompat).
package compat;

import android.view.View;

public interface InsetsListener {
    WindowInsetsCompat onApplyWindowInsets(View view, WindowInsetsCompat insets);
}
