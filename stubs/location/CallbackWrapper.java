/*
 * Stand-in for Play services' location callback holder: keeps the listener registration, which
 * c replaces.
 */
package location;

import remote.Registration;

public class CallbackWrapper {
    private Registration registration;

    public CallbackWrapper(Registration registration) {
        this.registration = registration;
    }

    public synchronized Registration listenerRegistration() {
        return registration;
    }

    public synchronized void c(Registration registration) {
        this.registration = registration;
    }
}
