/*
 * Stand-in for Play services' binder proxy base under the name the merged classes use
 * (binder.BaseProxy).
 */
package app.binder;

import android.os.IBinder;

public class BaseProxy extends binder.BaseProxy {
    public BaseProxy(IBinder remote, String descriptor) {
        super(remote, descriptor);
    }
}
