// Stands in for material's NavigationMenuPresenter (the fields its insets handling uses).
package navdrawer;

import android.view.View;
import android.view.ViewGroup;

public class NavMenuPresenter {
    public int topInset;
    public ViewGroup headerLayout;
    public boolean behindStatusBar = true;
    public View menuView;
}
