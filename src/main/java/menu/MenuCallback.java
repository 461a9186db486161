/*
 * Told when a menu closes and when a submenu opens.
 */
package menu;

public interface MenuCallback {
    void onCloseMenu(MenuBuilder menu, boolean allMenusAreClosing);

    boolean openSubMenu(MenuBuilder subMenu);
}
