/*
 * Stand-in for Play services' MessengerCompat: the messenger binder of the other side.
 */
package app.messaging;

import android.os.IBinder;

public class CompatMessenger {
    public final IBinder binder;

    public CompatMessenger(IBinder binder) {
        this.binder = binder;
    }
}
