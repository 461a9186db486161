/*
 * Presents a menu in a popup and tells its callback of the menu's changes.
 */
package presenter;

import menu.MenuBuilder;
import menu.MenuCallback;

public class PopupPresenter {
    public MenuCallback callback;
    public MenuBuilder menu;
}
