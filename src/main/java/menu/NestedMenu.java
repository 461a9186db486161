/*
 * A submenu opened from an item of its parent menu; its root is the parent's root.
 */
package menu;

public abstract class NestedMenu extends MenuBuilder {
    public final MenuBuilder parent;
    public final Object item;

    public NestedMenu(MenuBuilder parent, Object item) {
        this.parent = parent;
        this.item = item;
    }

    @Override
    public MenuBuilder getRoot() {
        return parent.getRoot();
    }
}
