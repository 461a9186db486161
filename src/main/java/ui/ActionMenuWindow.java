/*
 * The window whose action menu the menu callbacks follow: closeMenu tells the window's callback
 * that the panel closed.
 */
package ui;

import android.view.Window;

import menu.MenuBuilder;

public class ActionMenuWindow {
    public Window window;

    public void closeMenu(MenuBuilder menu) {
        Window.Callback callback = window.getCallback();
        if (callback != null) {
            callback.onPanelClosed(108, menu);
        }
    }
}
