/*
 * Stand-in for Play services' ListenerHolder.ListenerKey: the listener's tag.
 */
package remote;

public final class RegistrationKey {
    private final String tag;

    public RegistrationKey(String tag) {
        this.tag = tag;
    }

    public String getTag() {
        return tag;
    }
}
