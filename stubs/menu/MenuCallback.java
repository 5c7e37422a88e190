// Stands in for appcompat's MenuPresenter.Callback (onCloseMenu).
package menu;

public interface MenuCallback {
    void onCloseMenu(MenuModel menu);
}
