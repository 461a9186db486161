/*
 * Told when a menu closes and when a submenu opens.
 */
package menu;

public interface MenuCallback {
    void onCloseMenu(ChallengeController menu, boolean allMenusAreClosing);

    boolean openSubMenu(ChallengeController subMenu);
}
