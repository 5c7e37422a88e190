// Stands in for NavigationView's menu callback (MenuBuilder.Callback.onMenuItemSelected).
package navdrawer;

import android.view.MenuItem;

import androidx.appcompat.view.menu.MenuBuilder;

public interface DrawerHook {
    boolean onNavigationItemSelected(MenuBuilder menu, MenuItem item);
}
