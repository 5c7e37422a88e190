// Stands in for NavigationView's menu callback (MenuBuilder.Callback.onMenuItemSelected).
package navdrawer;

import android.view.MenuItem;

import menu.MenuModel;

public interface DrawerHook {
    boolean onNavigationItemSelected(MenuModel menu, MenuItem item);
}
