/*
 * A registered listener and whether it has been released.
 */
package loading;

public final class ListenerEntry {
    public final Object listener;
    public volatile boolean released;

    public ListenerEntry(Object listener) {
        this.listener = listener;
    }
}
