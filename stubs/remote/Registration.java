/*
 * Stand-in for Play services' ListenerHolder: a listener under its key.
 */
package remote;

public class Registration {
    public final RegistrationKey key;

    public Registration(RegistrationKey key) {
        this.key = key;
    }
}
