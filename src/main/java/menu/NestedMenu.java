/*
 * A submenu opened from an item of its parent menu; its root is the parent's root.
 */
package menu;

public abstract class NestedMenu extends ChallengeController {
    public final ChallengeController parent;
    public final Object item;

    public NestedMenu(ChallengeController parent, Object item) {
        this.parent = parent;
        this.item = item;
    }

    @Override
    public ChallengeController getRoot() {
        return parent.getRoot();
    }
}
