// Stands in for appcompat's MenuPresenter.Callback (onCloseMenu).
package menu;

import androidx.appcompat.view.menu.MenuBuilder;

public interface MenuCallback {
    /**
     * Lacks appcompat's allMenusAreClosing flag and onOpenSubMenu.
     */
    void onCloseMenu(MenuBuilder menu);
}
