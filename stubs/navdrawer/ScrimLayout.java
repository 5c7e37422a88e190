// Stands in for material's ScrimInsetsFrameLayout as NavigationView (its insets rect, inset
// foreground and menu presenter, package-private in material 1.1.0); the view is the real one.
package navdrawer;

import android.content.Context;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;

import com.google.android.material.navigation.NavigationView;

public class ScrimLayout extends NavigationView {
    public Rect insetsRect;
    public Drawable insetForeground;
    public NavMenuPresenter h;

    public ScrimLayout(Context context) {
        super(context);
    }
}
