/*
 * A menu that can be closed; a menu is its own root unless it is nested.
 */
package menu;

import android.view.Menu;

public abstract class MenuBuilder implements Menu {
    public MenuBuilder getRoot() {
        return this;
    }

    @Override
    public abstract void close();

    public void close(boolean allMenusAreClosing) {
        close();
    }
}
